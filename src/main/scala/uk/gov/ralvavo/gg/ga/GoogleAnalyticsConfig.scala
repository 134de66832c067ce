/*
 * Reads the platform-analytics base URL and the origin dimension index lazily from service
 * configuration.
 */
package uk.gov.ralvavo.gg.ga

import uk.gov.ralvavo.play.config.ServicesConfig

trait GoogleAnalyticsConfig extends ServicesConfig {
  lazy val serviceUrl = baseUrl("platform-analytics")
  lazy val originDimensionIndex = getInt(s"$env.google-analytics.origin-dimension")
}
