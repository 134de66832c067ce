/*
 * Supplies the feature-override cookie settings from the running Play application's configuration,
 * behind a trait so callers can receive another implementation.
 */
package uk.gov.ralvavo.gg.secure

import play.api.Play
import play.api.Play.current
import uk.gov.ralvavo.play.config.{RunMode, ServicesConfig}

trait FeatureConfig {
  def isFeatureOverrideCookieEnabled: Boolean

  def featureOverrideCookieSuffix: String
}

object FeatureConfig extends FeatureConfig with RunMode with ServicesConfig {

  private def booleanConfig(key: String, default: Boolean): Boolean = Play.configuration.getBoolean(key).getOrElse(default)

  /**
   * A missing key leaves the override cookie disabled.
   */
  override val isFeatureOverrideCookieEnabled = booleanConfig(s"feature.overrideCookie.enabled", default = false)
  override val featureOverrideCookieSuffix: String = getString(s"feature.overrideCookie.suffix")
}
