package uk.gov.ralvavo.gg.secure

import play.api.Play
import play.api.Play.current
import play.api.mvc.Request
import uk.gov.ralvavo.gg.secure.Features.OverrideFeaturesHeader
import uk.gov.ralvavo.http.HeaderCarrier

/**
  * So as to ensure that all toggled features maybe activated by configuration only, all feature toggles must be
  * defined in the application configuration.
  *
  * Feature toggled code must look like the following...
  *
  * if(featureEnabled("someNewFeature")) { ... new code ... }
  *
  * If the feature code is complete all the new code should be left behind & the if(featureEnabled( ... removed.
  */
trait FeatureToggles {
  protected def readToggleFromRequest(feature: String)(implicit hc: HeaderCarrier, request: Request[_]): Boolean

  private [secure] def readToggleFromConfig(feature: String) =
    Play.configuration.getBoolean(feature).getOrElse(throw new RuntimeException(s"Could not find config key '$feature'"))

  /**
   * Overrides are name=value entries joined by ',' or '|'; only an exact "feature=true" entry turns it on.
   */
  private [secure] def overridesEnable(overrides: String, feature: String): Boolean =
    overrides.split("[,|]").map(_.trim).contains(s"$feature=true")

  protected def featureEnabled(feature: String)(implicit hc: HeaderCarrier, request: Request[_]): Boolean = {
    readToggleFromRequest(feature) || readToggleFromConfig(feature)
  }
}

trait CookieFeatureToggles extends FeatureToggles with FeatureOverride {
  override protected def readToggleFromRequest(feature: String)(implicit hc: HeaderCarrier, request: Request[_]): Boolean =
    overrideCookie.fold(ifEmpty = false)(cookie => overridesEnable(cookie.value, feature))
}

trait HeaderFeatureToggles extends FeatureToggles {
  override protected def readToggleFromRequest(feature: String)(implicit hc: HeaderCarrier, request: Request[_]) =
    hc.otherHeaders.toMap.get(OverrideFeaturesHeader).fold(ifEmpty = false)(overridesEnable(_, feature))

  def putIfAbsent(feature: String, value: Boolean)(implicit hc: HeaderCarrier) = {
    val otherHeadersMap: Map[String, String] = hc.otherHeaders.toMap
    val toggleHeader = otherHeadersMap.get(OverrideFeaturesHeader).fold[String](s"$feature=$value") { v =>
      if (v.matches(s"(.*[,|])?\\s*$feature=(true|false).*")) v else s"$v,$feature=$value"
    }
    hc.copy(otherHeaders = (otherHeadersMap + (OverrideFeaturesHeader -> toggleHeader)).toSeq)
  }
}
