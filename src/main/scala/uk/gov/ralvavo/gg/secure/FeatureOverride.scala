/*
 * Turns a feature-override cookie, when enabled, into one request header of cleaned name=value
 * pairs; the cookie's name comes from the configured suffix.
 */
package uk.gov.ralvavo.gg.secure

import play.api.mvc.{Cookie, Request}

trait FeatureOverride {
  import Features._

  def featureConfig: FeatureConfig

  lazy val OverrideCookieName = s"OverrideCookie${featureConfig.featureOverrideCookieSuffix}"

  def overrideCookie(implicit request: Request[_]): Option[Cookie] = {
    if (featureConfig.isFeatureOverrideCookieEnabled) request.cookies.get(OverrideCookieName)
    else None
  }

  def cookieToHeader(implicit request: Request[_]) = {
    overrideCookie.fold(Seq.empty[(String, String)])(cookie => {

      val sanatisedHeaders = cookie.value
        .split('|')
        .map {
          overrides => (overrides, overrides.split('='))
        }
        // keep only entries with a non-empty name and a value
        .withFilter {
          case (_, nvp) =>
            nvp.nonEmpty && nvp.head.nonEmpty && nvp.tail.nonEmpty
        }
        .map {
          case (_, nvp) =>
            // Splits only on the first '=' in effect: " x = 1=2 " becomes "x=1=2".
            nvp.head.trim + "=" + nvp.tail.mkString("=").trim
        }

      // Entries such as "x", "=1" or "x=" are dropped, and if none remain no header is produced.
      if(sanatisedHeaders.nonEmpty) Seq(OverrideFeaturesHeader -> sanatisedHeaders.mkString("|")) else Seq.empty
    })
  }
}
