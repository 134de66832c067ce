/*
 * Handles a language switch by redirecting back to the referring page with the chosen language
 * set. A key that is not in the configured map keeps the current language. A switch indicator is
 * flashed along with the redirect.
 */
package uk.gov.ralvavo.gg.language

import java.net.URI

import play.api.i18n.I18nSupport
import play.api.mvc.{Action, AnyContent, Controller}
import uk.gov.ralvavo.play.language.LanguageUtils

import scala.util.Try

trait LanguageController extends Controller with I18nSupport {
  def defaultUrl: String
  def languageConfig: LanguageConfig

  def switchToLanguage(language: String): Action[AnyContent] = Action { implicit request =>
    val lang = languageConfig.getAvailableLanguages.getOrElse(language, LanguageUtils.getCurrentLang)
    // A referer that is absent or rejected by asRelativeUrl sends the user to defaultUrl instead.
    val redirectURL = request.headers.get(REFERER).flatMap(asRelativeUrl).getOrElse(defaultUrl)
    Redirect(redirectURL).withLang(lang).flashing(LanguageUtils.FlashWithSwitchIndicator)
  }

  private def asRelativeUrl(url: String): Option[String] =
    Try(new URI(url)).toOption.flatMap { uri =>
      Option(uri.getRawPath).filter(p => p.startsWith("/") && !p.startsWith("//")).map { path =>
        path + Option(uri.getRawQuery).fold("")("?" + _) + Option(uri.getRawFragment).fold("")("#" + _)
      }
    }
}
