/*
 * Sends one Google Analytics event through the connector, tagged with the request's origin as a
 * custom dimension. If no client id can be found, it logs a warning and sends nothing.
 */
package uk.gov.ralvavo.gg.ga

import play.api.Logger
import play.api.mvc.Request
import uk.gov.ralvavo.play.binders.Origin
import uk.gov.ralvavo.http.HeaderCarrier

import scala.concurrent.ExecutionContext

trait GoogleAnalyticsEventSender  {

  def connector: PlatformAnalyticsConnector
  def originDimensionIndex: Int

  /**
   * The _ga cookie takes priority, and the header carrier's gaUserId is used only when that cookie
   * is absent.
   */
  private def clientId(request: Request[Any], hc: HeaderCarrier): Option[String] = {
    request.cookies.get("_ga") map (_.value) orElse hc.gaUserId
  }

  private def dimensions(origin: Origin): Seq[DimensionValue] =
    Seq(DimensionValue(originDimensionIndex, origin.origin))

  def sendEvent(category: String, action: String, label: String, origin: Origin)
               (implicit request: Request[_], hc: HeaderCarrier, ec:ExecutionContext): Unit = {
    clientId(request, hc).fold({
      Logger.warn(s"Couldn't get _ga cookie from request $request")
    }) { clientId =>
          connector.sendEvent(
            AnalyticsRequest(clientId, Seq(Event(category, action, label, dimensions(origin))))
          )
    }
  }
}
