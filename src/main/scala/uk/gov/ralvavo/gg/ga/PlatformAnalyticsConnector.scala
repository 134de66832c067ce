/*
 * Posts an AnalyticsRequest as JSON to the analytics service's event path, forwarding the
 * carrier's extra headers. The future is not returned, so callers can neither wait for the post
 * nor see how it ended.
 */
package uk.gov.ralvavo.gg.ga

import play.api.Logger
import play.api.Play.current
import play.api.libs.json.Json
import play.api.libs.ws.WS
import uk.gov.ralvavo.http.HeaderCarrier

import scala.concurrent.ExecutionContext

trait PlatformAnalyticsConnector {
  def serviceUrl: String

  /**
   * Posts the request to the platform-analytics service; a failure or a non-2xx answer is only
   * logged.
   */
  def sendEvent(request: AnalyticsRequest)(implicit hc: HeaderCarrier, ec: ExecutionContext): Unit = {
    val url = s"$serviceUrl/platform-analytics/event"
    // Passing hc.otherHeaders on is how a feature-overrides header reaches the service.
    WS.url(url).withHeaders(hc.otherHeaders: _*).post(Json.toJson(request)).map { response =>
      // Integer division turns 200 to 299 into 2: a 204 passes, while a 302 or 404 is logged.
      if (response.status / 100 != 2) Logger.warn(s"Couldn't send analytics event to $url: status ${response.status}")
    }.recover {
      // Catches every exception, including connection errors, so a failed post never fails the
      // caller's future.
      case e => Logger.warn(s"Couldn't send analytics event to $url", e)
    }
  }
}

object PlatformAnalyticsConnector extends PlatformAnalyticsConnector with GoogleAnalyticsConfig
