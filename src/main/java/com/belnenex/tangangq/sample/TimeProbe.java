/*
 * Gathers standalone methods with no shared state. Most are clock checks that take a starting
 * reading, then compare it with fresh readings and print a message. Others create Date objects for
 * the current time, print "Hello", always throw a RuntimeException around a checked Exception, or
 * increment a local counter until it reaches 10.
 */
package com.belnenex.tangangq.sample;

import java.util.Date;

public class TimeProbe {

    /**
     * The else-if takes a new reading instead of reusing the one from the first test. If the
     * second read gives timeA + 1, the third read can equal neither, and the forward message
     * prints.
     */
    void compareClockReadings() {
        long timeA = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < timeA) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == timeA) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }



    /**
     * currentTimeMillis follows the wall clock, which can be adjusted. A later reading below
     * startTime is therefore possible, and that case selects the first message.
     */
    void verifyClockMonotonic() {
        long startTime = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < startTime) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == startTime) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }



    void inspectClockSkew() {
        long waypoint = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < waypoint) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == waypoint) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }



    void examineClockDrift() {
        long beginningMillis = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < beginningMillis) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == beginningMillis) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }



    /**
     * Ignores arguments and writes one fixed line to standard output.
     */
    public static void printGreeting(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    /**
     * Each call raises a RuntimeException whose cause is an Exception with the message "Failed",
     * so it never completes normally.
     */
    void throwFault() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    void checkClockJitter() {
        long grandTime = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < grandTime) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == grandTime) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }



    /**
     * Returns a new Date fixed at the time of the call; the value does not advance afterwards.
     */
    Date createDate() {
      return new java.util.Date();
    }

    public static void printNotice(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    void throwWrapped() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    void probeClockPause() {
        long milestone = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < milestone) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == milestone) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }



    Date createTimeValue() {
      return new java.util.Date();
    }

    public static void printFarewell(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    /**
     * The loop exits when tick reaches 10, after ten increments; no state outside the method
     * changes.
     */
    void cycleSix() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }

    void cycleFour() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }

    void cycleTen() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }

    void cycleFifteen() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }

    /**
     * Same ten-step count with a different local name; drip ends at 10 and is discarded.
     */
    void loopNine() {
      int drip = 0;
      while (drip < 10) {
          drip++;
      }
    }

    void loopTwo() {
      int holder = 0;
      while (holder < 10) {
          holder++;
      }
    }

    void loopSixteen() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }
}
