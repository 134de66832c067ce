/*
 * Allows a number through when its absolute value modulo 100 falls below percentage.
 */
package uk.gov.ralvavo.gg.throttle

class Throttle(private val percentage: Int) {

  def canProceed(number:Int) = {
    math.abs(number) % 100 < percentage
  }
}
