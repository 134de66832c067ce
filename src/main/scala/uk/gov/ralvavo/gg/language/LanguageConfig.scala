/*
 * Turns the language codes listed under play.i18n.langs in the run-mode configuration into a map
 * from key to Play Lang; if the setting is absent, the map is empty.
 */
package uk.gov.ralvavo.gg.language

import play.api.i18n.Lang
import uk.gov.ralvavo.play.config.RunMode

trait LanguageConfig {
  this: RunMode =>

  def getAvailableLanguages: Map[String, Lang] = runModeConfiguration.getStringSeq("play.i18n.langs").fold(Map[String, Lang]()) { langs =>
    langs.map {
      // The codes en and cy are keyed english and cymraeg, and any other code is keyed by itself,
      // so fr gives fr -> Lang(fr).
      case lang @ "en" => "english" -> Lang(lang)
      case lang @ "cy" => "cymraeg" -> Lang(lang)
      case lang => lang -> Lang(lang)
    }.toMap
  }

}
