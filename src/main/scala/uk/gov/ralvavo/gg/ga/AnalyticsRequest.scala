/*
 * Defines the JSON shape that is posted to the analytics service: a client id with a list of
 * events, each holding category, action, label and indexed custom dimensions. Json.format gives
 * each type both reads and writes, with the field names as keys.
 */
package uk.gov.ralvavo.gg.ga

import play.api.libs.json.{Format, Json}

case class DimensionValue(index: Int, value: String)

object DimensionValue {
  implicit val format: Format[DimensionValue] = Json.format[DimensionValue]
}

case class Event(category: String, action: String, label: String, dimensions: Seq[DimensionValue])

object Event {
  implicit val format: Format[Event] = Json.format[Event]
}

case class AnalyticsRequest(gaClientId: String, events: Seq[Event])

object AnalyticsRequest {
  implicit val format: Format[AnalyticsRequest] = Json.format[AnalyticsRequest]
}
