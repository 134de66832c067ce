/*
 * Models a phone number with its country code, validating it and building a digits-only
 * international form with any trunk prefix removed.
 */
package uk.gov.ralvavo.gg.models

case class PhoneNumber(phoneNumber: String, countryCode: String) {

  /**
   * Validates the spaceless copy, so the country code plus national number must total 7 to 15
   * digits.
   */
  def isPhoneNumberValid: Boolean = isCountryCodeValid && withoutSpaces.internationalNumber.matches("\\d{7,15}")

  def isCountryCodeValid: Boolean = Countries.isValidCountryCode(countryCode)

  def isUkNumber = countryCode == Countries.ukCountryCode.code

  def withoutSpaces = copy(phoneNumber = phoneNumber.replaceAll("\\s*", ""))

  def internationalNumber = {
    val phoneNumberNoTrunkCode = if(trunkCodes.nonEmpty) removePrefixes(phoneNumber, trunkCodes) else phoneNumber
    s"$countryCode$phoneNumberNoTrunkCode"
  }

  /**
   * Only the first matching prefix, in sequence order, is stripped.
   */
  private def removePrefixes(target: String, prefixes: Seq[String]) = {
    prefixes.find(target.startsWith) match {
      case Some(prefix) => target.splitAt(prefix.length)._2
      case None => target
    }
  }

  private def trunkCodes = Countries.findCountryCode(countryCode).trunkCodes

}

object PhoneNumber {
  /**
   * Numbers under four characters stay fully visible, since a zero or negative repeat count yields
   * no stars.
   */
  def masked(phoneNumber: String) = ("*" * (phoneNumber.length - 3)) + phoneNumber.takeRight(3)

  def ukFriendly(msisdn: String) =
    // "447700" becomes "07700"; any other number just gains a leading plus.
    if(msisdn.take(2).equals("44"))
      s"0${msisdn.drop(2)}"
    else
      s"+$msisdn"

}
