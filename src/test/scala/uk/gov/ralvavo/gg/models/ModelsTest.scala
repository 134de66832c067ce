/*
 * Checks the models in uk.gov.ralvavo.gg.models: the country list as JSON and lookup by dialling
 * code, phone number normalising and masking, and the parsing, JSON formats and Play binders of
 * affinity groups, contexts, factor types and phone types.
 */
package uk.gov.ralvavo.gg.models

import org.junit.Assert._
import org.junit.Test
import play.api.i18n.{Lang, Messages, MessagesApi}
import play.api.inject.guice.GuiceApplicationBuilder
import play.api.libs.json._
import play.api.mvc.{PathBindable, QueryStringBindable}
import play.api.test.Helpers.running

class ModelsTest {

  @Test def countriesAsJsonGivesEnglishNamesWithoutTheUk(): Unit = {
    val app = new GuiceApplicationBuilder().build()
    running(app) {
      implicit val messages = Messages(Lang("en"), app.injector.instanceOf[MessagesApi])
      // Each country is an object with title, the translated name, and value, the dialling code.
      val countries = Countries.countriesAsJson.as[Seq[JsObject]]
      assertTrue(countries.contains(Json.obj("title" -> "Albania", "value" -> "355")))
      assertFalse(countries.exists(c => (c \ "value").as[String] == "44"))
      // No title still starts with "countries.", so every message key resolved to a translation.
      assertTrue(countries.forall(c => !(c \ "title").as[String].startsWith("countries.")))
    }
  }

  @Test def countryCodesMatchExactlyAndTheFirstEntryWins(): Unit = {
    // Code "1" matches more than one entry; lookup returns the first, which is Canada.
    assertEquals("countries.canada", Countries.findCountryCode("1").messagesKey)
    assertEquals(Countries.ukCountryCode, Countries.findCountryCode("44"))
    assertTrue(Countries.isValidCountryCode("44"))
    assertFalse(Countries.isValidCountryCode("+44"))
    // A code with no exact match makes findCountryCode throw IllegalStateException rather than
    // return a default.
    try { Countries.findCountryCode("+44"); fail() } catch { case _: IllegalStateException => }
  }

  @Test def phoneNumbersDropTheTrunkCodeAndAreMasked(): Unit = {
    val uk = PhoneNumber("07700 900 123", "44")
    assertTrue(uk.isPhoneNumberValid)
    assertTrue(uk.isUkNumber)
    // withoutSpaces strips the spaces, and the number drops its leading 0 before the 44 is
    // prefixed: "07700 900 123" becomes 447700900123.
    assertEquals("447700900123", uk.withoutSpaces.internationalNumber)
    // For code 52 the leading 045 is dropped: 04555512345 becomes 55512345, which is then prefixed
    // with 52.
    assertEquals("5255512345", PhoneNumber("04555512345", "52").internationalNumber)
    // A country code with no entry makes the number invalid, and so does a number that is too
    // short.
    assertFalse(PhoneNumber("07700900123", "999").isPhoneNumberValid)
    assertFalse(PhoneNumber("0770", "44").isPhoneNumberValid)
    // Only the last three digits stay visible.
    assertEquals("********123", PhoneNumber.masked("07700900123"))
    // A number in 44 form gets a leading 0 instead; any other number gets a plus sign.
    assertEquals("07700900123", PhoneNumber.ukFriendly("447700900123"))
    assertEquals("+33612345678", PhoneNumber.ukFriendly("33612345678"))
  }

  @Test def affinityGroupsParseIgnoringCase(): Unit = {
    // Parsing ignores case, so "Agent" matches; JSON reads and writes use lower case.
    assertEquals(Some(AffinityGroup.Agent), AffinityGroup.fromString("Agent"))
    assertEquals(None, AffinityGroup.fromString("nobody"))
    assertEquals(JsSuccess(AffinityGroup.Organisation), JsString("organisation").validate[AffinityGroup])
    assertTrue(JsString("nobody").validate[AffinityGroup].isError)
    assertEquals(JsString("individual"), Json.toJson[AffinityGroup](AffinityGroup.Individual))
  }

  @Test def contextsFallBackToWeb(): Unit = {
    import Context._
    assertEquals(APIContext, Context.parse("API"))
    // Any unrecognised value parses to WebContext rather than failing.
    assertEquals(WebContext, Context.parse("other"))
    assertEquals(JsSuccess(APIContext), JsString("api").validate[Context])
    assertEquals(JsString("web"), Json.toJson[Context](WebContext))
    val binder = implicitly[QueryStringBindable[Context]]
    assertEquals(Some(Right(APIContext)), binder.bind("context", Map("context" -> Seq("api"))))
    // With the parameter missing, the binder still answers WebContext instead of None.
    assertEquals(Some(Right(WebContext)), binder.bind("context", Map.empty))
    assertEquals("context=api", binder.unbind("context", APIContext))
  }

  @Test def factorAndPhoneTypesParseAndBind(): Unit = {
    import FactorType._
    // FactorType parses regardless of case and covers Totp as well as both phone types; PhoneType
    // rejects totp.
    assertEquals(Some(Totp), FactorType.fromString("TOTP"))
    assertEquals(Some(Mobile), PhoneType.fromString("Mobile"))
    assertEquals(None, PhoneType.fromString("totp"))
    assertEquals(JsSuccess(Landline), JsString("landline").validate[FactorType])
    assertTrue(JsString("totp").validate[PhoneType].isError)
    assertEquals(JsString("mobile"), Json.toJson[PhoneType](Mobile))
    val factors = implicitly[PathBindable[FactorType]]
    assertEquals(Right(Totp), factors.bind("factor", "totp"))
    // Binding an unknown path value gives Left with the type's own error message.
    assertEquals(Left("Not a valid factor type"), factors.bind("factor", "sms"))
    val phones = implicitly[PathBindable[PhoneType]]
    assertEquals(Left("Not a valid phone type"), phones.bind("phone", "totp"))
    assertEquals("landline", phones.unbind("phone", Landline))
  }
}
