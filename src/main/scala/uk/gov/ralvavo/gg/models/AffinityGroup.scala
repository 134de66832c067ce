/*
 * Defines a closed set of three affinity groups, each holding a lowercase string that serves as
 * its toString, its lookup key and its JSON form.
 */
package uk.gov.ralvavo.gg.models

import play.api.libs.json._

sealed abstract class AffinityGroup(val value: String) {
  override def toString: String = value
}

object AffinityGroup {

  case object Individual extends AffinityGroup("individual")
  case object Organisation extends AffinityGroup("organisation")
  case object Agent extends AffinityGroup("agent")

  val affinityGroupList: List[AffinityGroup] = List(Individual, Organisation, Agent)

  /**
   * The match ignores case by lowercasing the input, so ORGANISATION gives Some(Organisation), and
   * unknown text gives None.
   */
  def fromString(affinityGroup: String): Option[AffinityGroup] = {

    def find(affinityGroups: List[AffinityGroup]): Option[AffinityGroup] = {
      affinityGroups match {
        case head :: tail => if (head.value == affinityGroup.toLowerCase) Some(head) else find(tail)
        case Nil => None
      }
    }

    find(affinityGroupList)
  }

  /**
   * Reading fails with a JsError for a non-string or an unknown name, while writing emits the
   * plain value.
   */
  implicit val format: Format[AffinityGroup] = new Format[AffinityGroup] {
    override def reads(json: JsValue): JsResult[AffinityGroup] =
      json.validate[String].flatMap[AffinityGroup] { value =>
        AffinityGroup.fromString(value).fold[JsResult[AffinityGroup]](JsError("Invalid affinity group"))(JsSuccess(_))
      }
    override def writes(o: AffinityGroup): JsString = JsString(o.value)
  }
}
