/*
 * Models the kinds of second factor as case objects tagged with a lowercase string, with Play JSON
 * formats and URL path binders for each type. PhoneType narrows FactorType to its phone subset:
 * Mobile and Landline are both kinds, Totp is a FactorType only. JSON reads and path binding both
 * go through the matching fromString, so an unknown name becomes a JsError or a Left.
 */
package uk.gov.ralvavo.gg.models

import play.api.libs.json._
import play.api.mvc.PathBindable

sealed abstract class FactorType(val value: String) {
  override def toString: String = value
}

object FactorType {

  case object Totp extends FactorType("totp")
  case object Mobile extends PhoneType("mobile")
  case object Landline extends PhoneType("landline")

  val factorTypesList: List[FactorType] = List(Totp, Mobile, Landline)

  /**
   * Only the input is lowercased, so "TOTP" finds Totp but " totp" with a space gives None.
   */
  def fromString(factorType:String): Option[FactorType] = factorTypesList.find(_.value == factorType.toLowerCase)

  implicit val format: Format[FactorType] = new Format[FactorType] {
    def reads(json: JsValue) : JsResult[FactorType] = {
      json.validate[String].flatMap { value =>
        fromString(value) match {
          case Some(factor) => JsSuccess(factor)
          case None => JsError("Invalid factor type")
        }
      }
    }

    def writes(o: FactorType) = JsString(o.value)
  }

  implicit def pathBinder(implicit stringBinder: PathBindable[String]): PathBindable[FactorType] = new PathBindable[FactorType] {

    override def bind(key: String, value: String): Either[String, FactorType] = {
      // A failure from the delegated string binder passes through unchanged; only a bound string
      // reaches the lookup.
      stringBinder.bind(key, value).right.flatMap {
        case factorValue => fromString(factorValue) match {
          case Some(factor) => Right(factor)
          case None => Left("Not a valid factor type")
        }
      }
    }

    override def unbind(key: String, value: FactorType): String = stringBinder.unbind(key, value.value)
  }
}

/**
 * The same string is handed up to FactorType, so value and toString agree.
 */
sealed abstract class PhoneType(override val value: String) extends FactorType(value)

object PhoneType {
  import FactorType._

  private val phoneTypes: List[PhoneType] = List(Mobile, Landline)

  def fromString(phoneType: String): Option[PhoneType] = phoneTypes.find(_.value == phoneType.toLowerCase)
  /**
   * Case objects compare by identity, so Totp gives false and Mobile gives true.
   */
  def isPhoneType(factor: FactorType): Boolean = phoneTypes contains factor

  implicit def pathBinder(implicit stringBinder: PathBindable[String]): PathBindable[PhoneType] = new PathBindable[PhoneType] {

    override def bind(key: String, value: String): Either[String, PhoneType] = {
      stringBinder.bind(key, value).right.flatMap {
        case phoneTypeValue => fromString(phoneTypeValue) match {
          case Some(phoneType) => Right(phoneType)
          case None => Left("Not a valid phone type")
        }
      }
    }

    override def unbind(key: String, value: PhoneType): String = stringBinder.unbind(key, value.value)
  }

  /**
   * Unlike FactorType.format, reads rejects "totp" with "Invalid phone type".
   */
  implicit val format: Format[PhoneType] = new Format[PhoneType] {
    def reads(json: JsValue) : JsResult[PhoneType] = {
      json.validate[String].flatMap { value =>
        fromString(value) match {
          case Some(phoneType) => JsSuccess(phoneType)
          case None => JsError("Invalid phone type")
        }
      }
    }

    def writes(o: PhoneType) = JsString(o.value)
  }
}
