/*
 * Collects independent helpers with no shared state. Factory methods each return a fresh Date for
 * the current moment, clock checks compare later readings against a first one and print a verdict,
 * static printers write "Hello" to standard output, throwFailure always ends in an unchecked
 * exception, and the loop methods only count to ten.
 */
package com.belnenex.tangangq.sample;

import java.util.Date;

public class DateStamp {
    /**
     * Each result is a new object, so changing one Date does not affect dates returned by other
     * calls.
     */
    Date createDate() {
      return new java.util.Date();
    }

    /**
     * ts0 is read once, but each branch test calls currentTimeMillis again. The printed message
     * therefore depends on two separate later readings, not on a single elapsed value.
     */
    void checkClockAlignment() {
        long ts0 = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < ts0) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == ts0) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    Date createDateStamp() {
      return new java.util.Date();
    }

    /**
     * Prints "Hello" plus a line separator no matter what the argument holds, including null.
     */
    public static void printHello(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    Date createTimeStamp() {
      return new java.util.Date();
    }

    public static void printHi(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    Date createMoment() {
      return new java.util.Date();
    }

    void checkClockSequence() {
        long ts0 = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < ts0) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == ts0) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHowdy(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    Date createInstant() {
      return new java.util.Date();
    }

    public static void printWelcome(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    void checkClockRollover() {
        long ts0 = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < ts0) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == ts0) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockHealth() {
        long ts0 = java.lang.System.currentTimeMillis();
        if (java.lang.System.currentTimeMillis() < ts0) {
            java.lang.System.out.println("Time travelling, woo hoo!");
        } else if (java.lang.System.currentTimeMillis() == ts0) {
            java.lang.System.out.println("Time stood still!");
        } else {
            java.lang.System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The catch block turns the checked Exception into a RuntimeException that carries it as its
     * cause. Every call therefore ends with the unchecked exception, whose cause message is
     * "Failed".
     */
    void throwFailure() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    /**
     * tick rises from 0 to 10, so the loop runs exactly ten times; the return type is void and the
     * count is discarded.
     */
    void loopEight() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }

    void loopThree() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }

    void loopOne() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }

    void loopSix() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }

    void loopFourteen() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }

    void loopFour() {
      int tick = 0;
      while (tick < 10) {
          tick++;
      }
    }
}
