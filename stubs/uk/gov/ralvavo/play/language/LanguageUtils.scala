/*
 * Stand-in for the maker's LanguageUtils (no registry serves it): the request's language and the
 * flash that marks a language switch.
 */
package uk.gov.ralvavo.play.language

import play.api.Play
import play.api.i18n.{Lang, MessagesApi}
import play.api.mvc.{Flash, RequestHeader}

object LanguageUtils {

  /**
   * Set by a language switch, so the next page knows the language was just switched.
   */
  val FlashWithSwitchIndicator = Flash(Map("switching-language" -> "true"))

  /**
   * The language cookie, else Accept-Language, else the application's default.
   */
  def getCurrentLang(implicit request: RequestHeader): Lang =
    Play.current.injector.instanceOf[MessagesApi].preferred(request).lang
}
