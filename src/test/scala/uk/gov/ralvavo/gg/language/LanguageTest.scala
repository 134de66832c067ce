/*
 * Tests language selection against an application whose langs are en, cy and fr. It checks how
 * available languages are keyed, how a switch sets the PLAY_LANG cookie and flash and picks a
 * redirect target from the Referer, and what the selector renders.
 */
package uk.gov.ralvavo.gg.language

import org.junit.Assert._
import org.junit.Test
import play.api.Application
import play.api.i18n.{Lang, Messages, MessagesApi}
import play.api.inject.guice.GuiceApplicationBuilder
import play.api.mvc.{Call, Cookie}
import play.api.test.FakeRequest
import play.api.test.Helpers._
import uk.gov.ralvavo.play.config.RunMode
import uk.gov.ralvavo.play.views.html.language.languageSelector

class LanguageTest {

  /**
   * A def, so each test builds a fresh application.
   */
  private def app = new GuiceApplicationBuilder().configure("play.i18n.langs" -> Seq("en", "cy", "fr")).build()

  /**
   * Reads the running application's configuration, so it is used only inside running.
   */
  private object Languages extends LanguageConfig with RunMode

  private def controller(implicit app: Application) = new LanguageController {
    val defaultUrl = "/start"
    val languageConfig = Languages
    val messagesApi = app.injector.instanceOf[MessagesApi]
  }

  @Test def availableLanguagesAreKeyedByNameForEnglishAndWelsh(): Unit = running(app) {
    // English and Welsh are keyed by their own lower-case names, while any other language is keyed
    // by its code.
    assertEquals(Map("english" -> Lang("en"), "cymraeg" -> Lang("cy"), "fr" -> Lang("fr")), Languages.getAvailableLanguages)
  }

  @Test def switchSetsTheLanguageAndRedirectsToTheReferersPath(): Unit = {
    implicit val application = app
    running(application) {
      // The redirect keeps only the Referer's path, query and fragment, dropping the scheme and
      // host.
      val result = controller.switchToLanguage("cymraeg")(FakeRequest().withHeaders(REFERER -> "http://x/a?b=1#c"))
      assertEquals(Some("/a?b=1#c"), redirectLocation(result))
      assertEquals(Some("cy"), cookies(result).get("PLAY_LANG").map(_.value))
      // The switch flash marks the next page as coming straight after a language change.
      assertEquals(Some("true"), flash(result).get("switching-language"))
    }
  }

  @Test def unknownLanguageKeepsTheCurrentOneAndBadReferersFallBack(): Unit = {
    implicit val application = app
    running(application) {
      def switch(language: String, referer: String) = controller.switchToLanguage(language)(
        FakeRequest().withCookies(Cookie("PLAY_LANG", "cy")).withHeaders(REFERER -> referer))
      // The unknown key leaves the cy cookie as it is, and a Referer path starting with a double
      // slash falls back to defaultUrl.
      val unknown = switch("klingon", "http://x//evil.example/a")
      assertEquals(Some("cy"), cookies(unknown).get("PLAY_LANG").map(_.value))
      assertEquals(Some("/start"), redirectLocation(unknown))
      // A protocol-relative Referer and an unparseable one also fall back to defaultUrl.
      assertEquals(Some("/start"), redirectLocation(switch("english", "//evil.example")))
      assertEquals(Some("/start"), redirectLocation(switch("english", "not a uri")))
    }
  }

  @Test def selectorLinksToEachOtherLanguageOnlyWhenThereIsAChoice(): Unit = {
    val application = app
    running(application) {
      // Welsh is current, so it is rendered as plain text and English as a link.
      implicit val messages = Messages(Lang("cy"), application.injector.instanceOf[MessagesApi])
      val langToCall = (key: String) => Call("GET", s"/language/$key")
      val langs = Map("english" -> Lang("en"), "cymraeg" -> Lang("cy"))
      val html = languageSelector(langs, langToCall, Some("mine"), Some("app")).body
      assertTrue(html, html.contains("""<ul class="language-select mine">"""))
      assertTrue(html, html.contains("""<a href="/language/english" lang="en" data-app-name="app">English</a>"""))
      assertTrue(html, html.contains("""<li lang="cy">Cymraeg</li>"""))
      // With a single language there is no choice, so the selector renders nothing but whitespace.
      assertEquals("", languageSelector(langs - "english", langToCall).body.trim)
    }
  }
}
