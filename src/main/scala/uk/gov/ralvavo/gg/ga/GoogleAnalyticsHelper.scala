/*
 * Builds a Google Analytics event call as Twirl Html, escaping each value for a single-quoted
 * JavaScript literal and sending the origin as a custom dimension.
 */
package uk.gov.ralvavo.gg.ga

import uk.gov.ralvavo.play.binders.Origin
import play.twirl.api.Html

trait GoogleAnalyticsHelper {
  def originDimensionIndex: Int
  def generateGoogleAnalyticsSnippet(category:String, action:String, label:String, origin:Origin): Html = {
    Html(s"ga('send', 'event', '${jsString(category)}', '${jsString(action)}', '${jsString(label)}', {'dimension$originDimensionIndex': '${jsString(origin.origin)}'}); ")
  }

  private def jsString(value: String): String = value.flatMap {
    case c if c.isLetterOrDigit || " -_.,:/()@".indexOf(c) >= 0 => c.toString
    case c => "\\u%04x".format(c.toInt)
  }
}

object GoogleAnalyticsHelper extends GoogleAnalyticsHelper with GoogleAnalyticsConfig
