package uk.gov.ralvavo.gg.ga

import java.io.{ByteArrayOutputStream, PrintStream}

import org.junit.Assert._
import org.junit.Test
import play.api.inject.guice.GuiceApplicationBuilder
import play.api.mvc.Cookie
import play.api.test.FakeRequest
import play.api.test.Helpers.running
import uk.gov.ralvavo.http.HeaderCarrier
import uk.gov.ralvavo.platformanalytics.PlatformAnalyticsStub
import uk.gov.ralvavo.play.binders.Origin

import scala.concurrent.ExecutionContext.Implicits.global

class GoogleAnalyticsTest {

  @Test def sendsEventsWithTheGaCookieElseTheGaUserIdElseNothing(): Unit = {
    val received = new ByteArrayOutputStream()
    val service = PlatformAnalyticsStub.start(0, new PrintStream(received, true))
    val app = new GuiceApplicationBuilder().configure(
      "microservice.services.platform-analytics.host" -> "localhost",
      "microservice.services.platform-analytics.port" -> service.getAddress.getPort).build()
    try running(app) {
      val sender = new GoogleAnalyticsEventSender {
        val connector = PlatformAnalyticsConnector
        val originDimensionIndex = 4
      }
      val withCookie = FakeRequest().withCookies(Cookie("_ga", "GA1.2.cookie"))
      sender.sendEvent("none", "a", "l", Origin("o"))(FakeRequest(), HeaderCarrier(), global)
      sender.sendEvent("cookie", "a", "l", Origin("o"))(withCookie, HeaderCarrier(Some("user")), global)
      sender.sendEvent("user", "a", "l", Origin("o"))(FakeRequest(), HeaderCarrier(Some("user")), global)

      val deadline = System.currentTimeMillis + 10000
      def lines = received.toString("UTF-8").split("\n").filter(_.nonEmpty).toSet
      while (lines.size < 2 && System.currentTimeMillis < deadline) Thread.sleep(50)
      assertEquals(Set(
        "event clientId=GA1.2.cookie category=cookie action=a label=l dimensions=4=o",
        "event clientId=user category=user action=a label=l dimensions=4=o"), lines)
    } finally service.stop(0)
  }

  @Test def snippetUsesTheEnvironmentsOriginDimensionAndEscapesValues(): Unit = {
    running(new GuiceApplicationBuilder().configure("Test.google-analytics.origin-dimension" -> 7).build()) {
      assertEquals(
        "ga('send', 'event', 'cat', 'act', 'it\\u0027s', {'dimension7': 'origin'}); ",
        GoogleAnalyticsHelper.generateGoogleAnalyticsSnippet("cat", "act", "it's", Origin("origin")).body)
    }
  }
}
