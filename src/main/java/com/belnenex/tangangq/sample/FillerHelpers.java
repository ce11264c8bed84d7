/*
 * Standalone helpers with no fields. Date methods return the current time, static printers write
 * "Hello", each throwing method wraps a checked Exception in a RuntimeException, and each loop
 * method counts a local to 10 with no visible effect.
 */
package com.belnenex.tangangq.sample;

import java.util.Date;

public class FillerHelpers {
    /**
     * Control never reaches the end of the method. Callers get a RuntimeException whose cause is
     * an Exception with the message "Failed".
     */
    void throwNestedAgain() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    void throwFailure() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    /**
     * A new Date each call, so callers own the result and may change it freely.
     */
    Date currentDate() {
      return new java.util.Date();
    }

    /**
     * Output goes to System.out, followed by a line separator, and the arguments are not read.
     */
    public static void printHello(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    public static void printWelcome(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    public static void printGreetings(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    public static void printSalutation(String[] arguments) {
      java.lang.System.out.println("Hello");
    }

    Date createFreshDate() {
      return new java.util.Date();
    }

    Date createTimestamp() {
      return new java.util.Date();
    }

    void throwIllegalState() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    void throwChained() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    void throwNested() {
      try {
          throw new java.lang.Exception("Failed");
      } catch (java.lang.Exception e) {
          throw new java.lang.RuntimeException(e);
      }
    }

    /**
     * Ten iterations take counter from 0 to 10; since counter is local, repeated calls do the same
     * work.
     */
    void spinLoop() {
      int counter = 0;
      while (counter < 10) {
          counter = counter + 1;
      }
    }

    void runCycle() {
      int counter = 0;
      while (counter < 10) {
          counter = counter + 1;
      }
    }

    void countLoop() {
      int counter = 0;
      while (counter < 10) {
          counter = counter + 1;
      }
    }

    void busyWait() {
      int ticker = 0;
      while (ticker < 10) {
          ticker = ticker + 1;
      }
    }

    void iterateTen() {
      int ticker = 0;
      while (ticker < 10) {
          ticker = ticker + 1;
      }
    }

    void spinEight() {
      int n = 0;
      while (n < 10) {
          n = n + 1;
      }
    }

    void spinTen() {
      int n = 0;
      while (n < 10) {
          n = n + 1;
      }
    }

    void countTen() {
      int step = 0;
      while (step < 10) {
          step = step + 1;
      }
    }
}
