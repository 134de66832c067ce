/*
 * Checks that Throttle(50) lets a value through only when its last two digits, ignoring the sign,
 * are below 50.
 */
package uk.gov.ralvavo.gg.throttle

import org.junit.Assert._
import org.junit.Test

class ThrottleTest {

  @Test def proceedsWhenTheLastTwoDigitsAreBelowThePercentage(): Unit = {
    val throttle = new Throttle(50)
    // -1249 ends in 49, which is below 50; 1250 ends in 50, which is not.
    assertTrue(throttle.canProceed(-1249))
    assertFalse(throttle.canProceed(1250))
  }
}
