/*
 * Example: a small Play service that uses the library, served by Play's embedded Netty server.
 * Start the platform-analytics stand-in first (see README.md).
 */
package example

import play.api.i18n.MessagesApi
import play.api.inject.guice.GuiceApplicationBuilder
import play.api.mvc.{Action, Call, Request}
import play.api.mvc.Results.Ok
import play.api.routing.Router
import play.api.routing.sird._
import play.api.{Mode, Play}
import play.core.server.{NettyServer, ServerConfig}
import play.twirl.api.Html
import uk.gov.ralvavo.gg.ga.{GoogleAnalyticsEventSender, GoogleAnalyticsHelper, PlatformAnalyticsConnector}
import uk.gov.ralvavo.gg.language.{LanguageConfig, LanguageController}
import uk.gov.ralvavo.gg.models.Countries
import uk.gov.ralvavo.gg.secure.{CookieFeatureToggles, FeatureConfig}
import uk.gov.ralvavo.http.HeaderCarrier
import uk.gov.ralvavo.play.binders.Origin
import uk.gov.ralvavo.play.config.RunMode
import uk.gov.ralvavo.play.views.html.language.languageSelector

import scala.concurrent.ExecutionContext.Implicits.global

object ExampleService {

  /**
   * Lazy so it is looked up on the first request, after main has started the application;
   * Play.current has no application before Play.start.
   */
  lazy val messagesApi: MessagesApi = Play.current.injector.instanceOf[MessagesApi]

  object Languages extends LanguageConfig with RunMode

  /**
   * On a switch, defaultUrl is where the controller redirects when the Referer can't be used
   * (LanguageTest shows this fallback).
   */
  object Language extends LanguageController {
    val defaultUrl = "/"
    val languageConfig = Languages
    /**
     * A def that delegates, so the lazy lookup above isn't forced when this object is created.
     */
    def messagesApi: MessagesApi = ExampleService.messagesApi
  }

  object Toggles extends CookieFeatureToggles {
    val featureConfig = FeatureConfig
    /**
     * Reads the override cookie first, then configuration; FeatureTest shows a feature found in
     * neither throws, so the running configuration has to define example.newLook.
     */
    def newLook(implicit hc: HeaderCarrier, request: Request[_]): Boolean = featureEnabled("example.newLook")
  }

  object Events extends GoogleAnalyticsEventSender {
    val connector = PlatformAnalyticsConnector
    def originDimensionIndex: Int = GoogleAnalyticsHelper.originDimensionIndex
  }

  /**
   * Each route is matched on the GET method and the path pattern; a request that matches neither
   * route nor Play's own handlers gets the router's not-found response.
   */
  val router = Router.from {
    case GET(p"/language/$language") => Language.switchToLanguage(language)
    case GET(p"/") => Action { implicit request =>
      implicit val messages = messagesApi.preferred(request)
      // Turns the override cookie into the feature-overrides header, so the connector forwards it
      // to the analytics service along with the event.
      implicit val hc = HeaderCarrier(otherHeaders = Toggles.cookieToHeader)
      // Returns at once: the post runs on the global execution context, and its failure is only
      // logged.
      Events.sendEvent("example", "page-view", "home", Origin("example-service"))
      // The selector links each language other than the current one to /language/<key>, which the
      // first route handles.
      val selector = languageSelector(Languages.getAvailableLanguages, key => Call("GET", s"/language/$key"))
      val snippet = GoogleAnalyticsHelper.generateGoogleAnalyticsSnippet("example", "page-view", "home", Origin("example-service"))
      Ok(Html(s"""<html lang="${messages.lang.code}"><body>$selector<script>$snippet</script>
        |<p>example.newLook: ${Toggles.newLook}</p></body></html>""".stripMargin))
    }
    case GET(p"/countries") => Action { implicit request =>
      Ok(Countries.countriesAsJson(messagesApi.preferred(request)))
    }
  }

  def main(args: Array[String]): Unit = {
    // Set before the application is built, so the configuration is loaded from this file.
    sys.props("config.file") = "example/example.conf"
    val app = new GuiceApplicationBuilder().in(Mode.Dev).router(router).build()
    Play.start(app)
    // The port comes from example.port; the Option's get throws if that key is missing.
    NettyServer.fromApplication(app, ServerConfig(port = Some(app.configuration.getInt("example.port").get), mode = Mode.Dev))
  }
}
