/*
 * Holds a fixed catalogue of CountryCode entries, each pairing a messages key with a code string
 * and, for many entries, a sequence of trunkCodes, and offers exact-match lookups and a JSON
 * rendering over it. The UK entry is kept apart from the rest. countryCodes puts it at the head,
 * so findCountryCode and isValidCountryCode accept its code, while countriesAsJson renders only
 * countryCodesWithoutUK, so its JSON output never includes that entry. Codes are not unique across
 * the catalogue, so list order decides which entry a lookup returns. Every collection is a lazy
 * val, built on first access and then shared by all callers.
 */
package uk.gov.ralvavo.gg.models

import play.api.i18n.Messages
import play.api.libs.json.{JsObject, JsValue, Json, Writes}

/**
 * The object keeps no mutable state, only the lazy lists below and methods that read them, so
 * callers can use it directly without creating or configuring anything.
 */
object Countries {


  /**
   * Builds a JSON array with one object per entry of countryCodesWithoutUK, in the same order as
   * that list, because nothing here sorts or filters it. Each object's title is resolved through
   * the caller's implicit Messages, so the same call gives different titles for different request
   * languages while the values stay fixed. For example, the afghanistan entry becomes an object
   * whose title is the translated text for "countries.afghanistan" and whose value is "93".
   */
  def countriesAsJson(implicit messages: Messages): JsValue = {

    // The Writes is declared inside the method, not at object level, because it needs the implicit
    // messages parameter to build titles. Making it an implicit val lets Json.toJson on the list
    // find it for each element. Its scope ends with the method, so other code that serialises
    // CountryCode does not pick up this title and value shape.
    implicit val countryWrites = new Writes[CountryCode] {
      // Emits exactly two fields. title is the localised text for messagesKey, and value is the
      // raw code string, so trunkCodes never reaches the JSON. Entries that share a messagesKey
      // produce separate objects with the same title. The three dominican_republic entries, for
      // example, give three objects with equal titles and the values "1809", "1829" and "1849".
      def writes(countryCode: CountryCode): JsObject = Json.obj(
        "title" -> Messages(countryCode.messagesKey),
        "value" -> countryCode.code
      )
    }
    // Play's collection Writes turns the List into a JsArray, applying countryWrites to each
    // element in order. Using countryCodesWithoutUK here, not countryCodes, is what keeps the UK
    // entry out of the output.
    Json.toJson(countryCodesWithoutUK)
  }

  /**
   * Scans countryCodes from the head and returns the first entry whose code equals the argument
   * exactly, with no trimming and no prefix matching. Because codes repeat, the first match wins.
   * "44" gives the UK entry, since it sits at the head. "1" gives canada, which is declared before
   * united_states, and "7" gives kazakhstan rather than russia. Any string with no exact match
   * throws, including an empty string or "+44". Callers that cannot be sure the code exists should
   * check isValidCountryCode first.
   */
  def findCountryCode(code: String): CountryCode = {
    // getOrElse takes its argument by name, so the throw only runs when find returns None. Because
    // a throw expression has type Nothing, it satisfies the CountryCode result type without a
    // dummy value.
    countryCodes.find(_.code == code).getOrElse{throw new IllegalStateException("country code not found")}
  }

  /**
   * Uses the same exact-equality predicate over the same list as findCountryCode. Whenever this
   * returns true for a string, findCountryCode returns an entry for that same string and does not
   * throw. It only reports whether some entry matches, so duplicate codes make no difference here.
   */
  def isValidCountryCode(code: String): Boolean = {
    countryCodes.exists(_.code == code)
  }

  /**
   * This entry is passed its trunk codes positionally, unlike most of the list, which uses the
   * named trunkCodes argument. It is held in its own val so the UK entry can be prepended to
   * countryCodes and referenced without a lookup.
   */
  lazy val ukCountryCode = CountryCode("countries.united_kingdom", "44", Seq("0"))

  /**
   * This val refers to countryCodesWithoutUK, which is declared below it. In a Scala object, a
   * strict val that reads a later strict val during initialisation sees null. With lazy, each
   * value is computed on first access, so the textual order stops mattering. The :: operator
   * prepends, which puts the UK entry first. That is why a lookup of "44" finds the UK entry
   * before any other entry.
   */
  lazy val countryCodes = ukCountryCode :: countryCodesWithoutUK

  /**
   * Entries are declared either with two arguments or with a named trunkCodes argument, so
   * CountryCode's third parameter has a default. A trunkCodes sequence can hold one value or
   * several, as with the three given for mexico. Codes are not unique: "61" belongs to australia,
   * christmas_island and cocos_islands, and "599", "262", "590", "212", "64" and "47" are each
   * shared too. When adding an entry with a code already in the list, its position decides whether
   * findCountryCode can ever return it. Longer codes such as "441481" never collide with "44"
   * because lookups compare whole strings. Each messagesKey is used as a message key for the title
   * in countriesAsJson.
   */
  lazy val countryCodesWithoutUK = List(
    CountryCode("countries.afghanistan", "93", trunkCodes = Seq("0")),
    CountryCode("countries.albania", "355", trunkCodes = Seq("0")),
    CountryCode("countries.algeria", "213", trunkCodes = Seq("0")),
    CountryCode("countries.american_samoa", "1684", trunkCodes = Seq("1")),
    CountryCode("countries.andorra", "376"),
    CountryCode("countries.angola", "244"),
    CountryCode("countries.anguilla", "1264", trunkCodes = Seq("1")),
    CountryCode("countries.antarctica", "672"),
    CountryCode("countries.antigua_and_barbuda", "1268", trunkCodes = Seq("1")),
    CountryCode("countries.argentina", "54", trunkCodes = Seq("0")),
    CountryCode("countries.armenia", "374", trunkCodes = Seq("0")),
    CountryCode("countries.aruba", "297"),
    CountryCode("countries.australia", "61", trunkCodes = Seq("0")),
    CountryCode("countries.austria", "43", trunkCodes = Seq("0")),
    CountryCode("countries.azerbaijan", "994", trunkCodes = Seq("0")),
    CountryCode("countries.bahamas", "1242", trunkCodes = Seq("1")),
    CountryCode("countries.bahrain", "973"),
    CountryCode("countries.bangladesh", "880", trunkCodes = Seq("0")),
    CountryCode("countries.barbados", "1246", trunkCodes = Seq("1")),
    CountryCode("countries.belarus", "375", trunkCodes = Seq("80")),
    CountryCode("countries.belgium", "32", trunkCodes = Seq("0")),
    CountryCode("countries.belize", "501"),
    CountryCode("countries.benin", "229"),
    CountryCode("countries.bermuda", "1441", trunkCodes = Seq("1")),
    CountryCode("countries.bhutan", "975"),
    CountryCode("countries.bolivia", "591", trunkCodes = Seq("0")),
    CountryCode("countries.bosnia_and_herzegovina", "387", trunkCodes = Seq("0")),
    CountryCode("countries.botswana", "267"),
    CountryCode("countries.brazil", "55", trunkCodes = Seq("0")),
    CountryCode("countries.british_indian_ocean_territory", "246"),
    CountryCode("countries.british_virgin_islands", "1284", trunkCodes = Seq("1")),
    CountryCode("countries.brunei", "673"),
    CountryCode("countries.bulgaria", "359", trunkCodes = Seq("0")),
    CountryCode("countries.burkina_faso", "226"),
    CountryCode("countries.burundi", "257"),
    CountryCode("countries.cambodia", "855", trunkCodes = Seq("0")),
    CountryCode("countries.cameroon", "237"),
    CountryCode("countries.canada", "1", trunkCodes = Seq("1")),
    CountryCode("countries.cape_verde", "238"),
    CountryCode("countries.cayman_islands", "1345", trunkCodes = Seq("1")),
    CountryCode("countries.central_african_republic", "236"),
    CountryCode("countries.chad", "235"),
    CountryCode("countries.chile", "56", trunkCodes = Seq("0")),
    CountryCode("countries.china", "86", trunkCodes = Seq("0")),
    CountryCode("countries.christmas_island", "61", trunkCodes = Seq("0")),
    CountryCode("countries.cocos_islands", "61", trunkCodes = Seq("0")),
    CountryCode("countries.colombia", "57", trunkCodes = Seq("0")),
    CountryCode("countries.comoros", "269"),
    CountryCode("countries.cook_islands", "682"),
    CountryCode("countries.costa_rica", "506"),
    CountryCode("countries.croatia", "385", trunkCodes = Seq("0")),
    CountryCode("countries.cuba", "53", trunkCodes = Seq("0")),
    CountryCode("countries.curacao", "599"),
    CountryCode("countries.cyprus", "357"),
    CountryCode("countries.czech_republic", "420"),
    CountryCode("countries.democratic_republic_of_the_congo", "243"),
    CountryCode("countries.denmark", "45"),
    CountryCode("countries.djibouti", "253"),
    CountryCode("countries.dominica", "1767", trunkCodes = Seq("1")),
    CountryCode("countries.dominican_republic", "1809", trunkCodes = Seq("1")),
    CountryCode("countries.dominican_republic", "1829", trunkCodes = Seq("1")),
    CountryCode("countries.dominican_republic", "1849", trunkCodes = Seq("1")),
    CountryCode("countries.east_timor", "670"),
    CountryCode("countries.ecuador", "593", trunkCodes = Seq("0")),
    CountryCode("countries.egypt", "20", trunkCodes = Seq("0")),
    CountryCode("countries.el_salvador", "503"),
    CountryCode("countries.equatorial_guinea", "240"),
    CountryCode("countries.eritrea", "291", trunkCodes = Seq("0")),
    CountryCode("countries.estonia", "372"),
    CountryCode("countries.ethiopia", "251", trunkCodes = Seq("0")),
    CountryCode("countries.falkland_islands", "500"),
    CountryCode("countries.faroe_islands", "298"),
    CountryCode("countries.fiji", "679"),
    CountryCode("countries.finland", "358", trunkCodes = Seq("0")),
    CountryCode("countries.france", "33", trunkCodes = Seq("0")),
    CountryCode("countries.french_polynesia", "689"),
    CountryCode("countries.gabon", "241"),
    CountryCode("countries.gambia", "220"),
    CountryCode("countries.georgia", "995", trunkCodes = Seq("0")),
    CountryCode("countries.germany", "49", trunkCodes = Seq("0")),
    CountryCode("countries.ghana", "233", trunkCodes = Seq("0")),
    CountryCode("countries.gibraltar", "350"),
    CountryCode("countries.greece", "30"),
    CountryCode("countries.greenland", "299"),
    CountryCode("countries.grenada", "1473", trunkCodes = Seq("1")),
    CountryCode("countries.guam", "1671", trunkCodes = Seq("1")),
    CountryCode("countries.guatemala", "502"),
    CountryCode("countries.guernsey", "441481", trunkCodes = Seq("0")),
    CountryCode("countries.guinea", "224"),
    CountryCode("countries.guineabissau", "245"),
    CountryCode("countries.guyana", "592"),
    CountryCode("countries.haiti", "509"),
    CountryCode("countries.honduras", "504"),
    CountryCode("countries.hong_kong", "852"),
    CountryCode("countries.hungary", "36", trunkCodes = Seq("06")),
    CountryCode("countries.iceland", "354"),
    CountryCode("countries.india", "91", trunkCodes = Seq("0")),
    CountryCode("countries.indonesia", "62", trunkCodes = Seq("0")),
    CountryCode("countries.iran", "98", trunkCodes = Seq("0")),
    CountryCode("countries.iraq", "964"),
    CountryCode("countries.ireland", "353", trunkCodes = Seq("0")),
    CountryCode("countries.isle_of_man", "441624", trunkCodes = Seq("0")),
    CountryCode("countries.isle_of_man", "447624", trunkCodes = Seq("0")),
    CountryCode("countries.israel", "972", trunkCodes = Seq("0")),
    CountryCode("countries.italy", "39"),
    CountryCode("countries.ivory_coast", "225"),
    CountryCode("countries.jamaica", "1876", trunkCodes = Seq("1")),
    CountryCode("countries.japan", "81", trunkCodes = Seq("0")),
    CountryCode("countries.jersey", "441534", trunkCodes = Seq("0")),
    CountryCode("countries.jordan", "962", trunkCodes = Seq("0")),
    CountryCode("countries.kazakhstan", "7", trunkCodes = Seq("8")),
    CountryCode("countries.kenya", "254", trunkCodes = Seq("0")),
    CountryCode("countries.kiribati", "686"),
    CountryCode("countries.kosovo", "383", trunkCodes = Seq("0")),
    CountryCode("countries.kuwait", "965"),
    CountryCode("countries.kyrgyzstan", "996", trunkCodes = Seq("0")),
    CountryCode("countries.laos", "856", trunkCodes = Seq("0")),
    CountryCode("countries.latvia", "371"),
    CountryCode("countries.lebanon", "961", trunkCodes = Seq("0")),
    CountryCode("countries.lesotho", "266"),
    CountryCode("countries.liberia", "231"),
    CountryCode("countries.libya", "218", trunkCodes = Seq("0")),
    CountryCode("countries.liechtenstein", "423"),
    CountryCode("countries.lithuania", "370", trunkCodes = Seq("8")),
    CountryCode("countries.luxembourg", "352"),
    CountryCode("countries.macao", "853"),
    CountryCode("countries.macedonia", "389", trunkCodes = Seq("0")),
    CountryCode("countries.madagascar", "261", trunkCodes = Seq("0")),
    CountryCode("countries.malawi", "265"),
    CountryCode("countries.malaysia", "60", trunkCodes = Seq("0")),
    CountryCode("countries.maldives", "960"),
    CountryCode("countries.mali", "223"),
    CountryCode("countries.malta", "356"),
    CountryCode("countries.marshall_islands", "692", trunkCodes = Seq("1")),
    CountryCode("countries.mauritania", "222"),
    CountryCode("countries.mauritius", "230"),
    CountryCode("countries.mayotte", "262", trunkCodes = Seq("0")),
    CountryCode("countries.mexico", "52", trunkCodes = Seq("01", "044", "045")),
    CountryCode("countries.micronesia", "691", trunkCodes = Seq("1")),
    CountryCode("countries.moldova", "373", trunkCodes = Seq("0")),
    CountryCode("countries.monaco", "377"),
    CountryCode("countries.mongolia", "976", trunkCodes = Seq("0")),
    CountryCode("countries.montenegro", "382", trunkCodes = Seq("0")),
    CountryCode("countries.montserrat", "1664", trunkCodes = Seq("1")),
    CountryCode("countries.morocco", "212", trunkCodes = Seq("0")),
    CountryCode("countries.mozambique", "258"),
    CountryCode("countries.myanmar", "95", trunkCodes = Seq("0")),
    CountryCode("countries.namibia", "264", trunkCodes = Seq("0")),
    CountryCode("countries.nauru", "674"),
    CountryCode("countries.nepal", "977", trunkCodes = Seq("0")),
    CountryCode("countries.netherlands", "31", trunkCodes = Seq("0")),
    CountryCode("countries.netherlands_antilles", "599", trunkCodes = Seq("0")),
    CountryCode("countries.new_caledonia", "687"),
    CountryCode("countries.new_zealand", "64", trunkCodes = Seq("0")),
    CountryCode("countries.nicaragua", "505"),
    CountryCode("countries.niger", "227"),
    CountryCode("countries.nigeria", "234", trunkCodes = Seq("0")),
    CountryCode("countries.niue", "683"),
    CountryCode("countries.north_korea", "850"),
    CountryCode("countries.northern_mariana_islands", "1670", trunkCodes = Seq("1")),
    CountryCode("countries.norway", "47"),
    CountryCode("countries.oman", "968"),
    CountryCode("countries.palau", "680"),
    CountryCode("countries.palestine", "970", trunkCodes = Seq("0")),
    CountryCode("countries.pakistan", "92", trunkCodes = Seq("0")),
    CountryCode("countries.panama", "507"),
    CountryCode("countries.papua_new_guinea", "675"),
    CountryCode("countries.paraguay", "595", trunkCodes = Seq("0")),
    CountryCode("countries.peru", "51", trunkCodes = Seq("0")),
    CountryCode("countries.philippines", "63", trunkCodes = Seq("0")),
    CountryCode("countries.pitcairn", "64", trunkCodes = Seq("0")),
    CountryCode("countries.poland", "48"),
    CountryCode("countries.portugal", "351"),
    CountryCode("countries.puerto_rico", "1787", trunkCodes = Seq("1")),
    CountryCode("countries.puerto_rico", "1939", trunkCodes = Seq("1")),
    CountryCode("countries.qatar", "974"),
    CountryCode("countries.republic_of_the_congo", "242"),
    CountryCode("countries.reunion", "262", trunkCodes = Seq("0")),
    CountryCode("countries.romania", "40", trunkCodes = Seq("0")),
    CountryCode("countries.russia", "7", trunkCodes = Seq("8")),
    CountryCode("countries.rwanda", "250"),
    CountryCode("countries.saint_barthelemy", "590", trunkCodes = Seq("0")),
    CountryCode("countries.saint_helena", "290"),
    CountryCode("countries.saint_kitts_and_nevis", "1869"),
    CountryCode("countries.saint_lucia", "1758", trunkCodes = Seq("1")),
    CountryCode("countries.saint_martin", "590", trunkCodes = Seq("0")),
    CountryCode("countries.saint_pierre_and_miquelon", "508"),
    CountryCode("countries.saint_vincent_and_the_grenadines", "1784", trunkCodes = Seq("1")),
    CountryCode("countries.samoa", "685"),
    CountryCode("countries.san_marino", "378"),
    CountryCode("countries.sao_tome_and_principe", "239"),
    CountryCode("countries.saudi_arabia", "966", trunkCodes = Seq("0")),
    CountryCode("countries.senegal", "221"),
    CountryCode("countries.serbia", "381", trunkCodes = Seq("0")),
    CountryCode("countries.seychelles", "248"),
    CountryCode("countries.sierra_leone", "232", trunkCodes = Seq("0")),
    CountryCode("countries.singapore", "65"),
    CountryCode("countries.sint_maarten", "1721", trunkCodes = Seq("1")),
    CountryCode("countries.slovakia", "421", trunkCodes = Seq("0")),
    CountryCode("countries.slovenia", "386", trunkCodes = Seq("0")),
    CountryCode("countries.solomon_islands", "677"),
    CountryCode("countries.somalia", "252"),
    CountryCode("countries.south_africa", "27", trunkCodes = Seq("0")),
    CountryCode("countries.south_korea", "82", trunkCodes = Seq("0")),
    CountryCode("countries.south_sudan", "211"),
    CountryCode("countries.spain", "34"),
    CountryCode("countries.sri_lanka", "94", trunkCodes = Seq("0")),
    CountryCode("countries.sudan", "249", trunkCodes = Seq("0")),
    CountryCode("countries.suriname", "597", trunkCodes = Seq("0")),
    CountryCode("countries.svalbard_and_jan_mayen", "47"),
    CountryCode("countries.swaziland", "268"),
    CountryCode("countries.sweden", "46", trunkCodes = Seq("0")),
    CountryCode("countries.switzerland", "41", trunkCodes = Seq("0")),
    CountryCode("countries.syria", "963", trunkCodes = Seq("0")),
    CountryCode("countries.taiwan", "886", trunkCodes = Seq("0")),
    CountryCode("countries.tajikistan", "992", trunkCodes = Seq("8")),
    CountryCode("countries.tanzania", "255", trunkCodes = Seq("0")),
    CountryCode("countries.thailand", "66", trunkCodes = Seq("0")),
    CountryCode("countries.togo", "228"),
    CountryCode("countries.tokelau", "690"),
    CountryCode("countries.tonga", "676"),
    CountryCode("countries.trinidad_and_tobago", "1868", trunkCodes = Seq("1")),
    CountryCode("countries.tunisia", "216"),
    CountryCode("countries.turkey", "90", trunkCodes = Seq("0")),
    CountryCode("countries.turkmenistan", "993", trunkCodes = Seq("8")),
    CountryCode("countries.turks_and_caicos_islands", "1649", trunkCodes = Seq("1")),
    CountryCode("countries.tuvalu", "688"),
    CountryCode("countries.us_virgin_islands", "1340", trunkCodes = Seq("1")),
    CountryCode("countries.uganda", "256", trunkCodes = Seq("0")),
    CountryCode("countries.ukraine", "380", trunkCodes = Seq("0")),
    CountryCode("countries.united_arab_emirates", "971", trunkCodes = Seq("0")),
    CountryCode("countries.united_states", "1", trunkCodes = Seq("1")),
    CountryCode("countries.uruguay", "598", trunkCodes = Seq("0")),
    CountryCode("countries.uzbekistan", "998", trunkCodes = Seq("0")),
    CountryCode("countries.vanuatu", "678"),
    CountryCode("countries.vatican", "379"),
    CountryCode("countries.venezuela", "58", trunkCodes = Seq("0")),
    CountryCode("countries.vietnam", "84", trunkCodes = Seq("0")),
    CountryCode("countries.wallis_and_futuna", "681"),
    CountryCode("countries.western_sahara", "212", trunkCodes = Seq("0")),
    CountryCode("countries.yemen", "967", trunkCodes = Seq("0")),
    CountryCode("countries.zambia", "260", trunkCodes = Seq("0")),
    CountryCode("countries.zimbabwe", "263", trunkCodes = Seq("0"))
  )

}
