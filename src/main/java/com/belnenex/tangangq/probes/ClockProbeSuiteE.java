/*
 * Small self-contained methods that share no state: three always throw an unchecked wrapper, six
 * print Hello, four print a line based on successive wall-clock reads, four return the current
 * Date, and three run empty ten-step loops. They can be called in any order.
 */
package com.belnenex.tangangq.probes;

import java.util.Date;

public class ClockProbeSuiteE {
  /**
   * Wraps the caught checked Exception in a RuntimeException and throws it, so the method never
   * returns normally.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Static; it prints Hello plus a line separator.
   */
  public static void printGreeting(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  /**
   * Takes three reads in total: one for the start, one for the less-than test and one for the
   * equality test. Example: with a start of 10, reads of 10 and then 11 are neither less nor
   * equal, so the forward line prints.
   */
  void probeClockFirst() {
    long timeMillis = System.currentTimeMillis();
    // Check system clock and test that time is sane...
    if (System.currentTimeMillis() < timeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Returns a newly allocated Date for the current millisecond.
   */
  Date fetchDate() {
    return new Date();
  }

  public static void printGreetingSecond(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  public static void printGreetingThird(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  public static void printGreetingFourth(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  public static void printGreetingFifth(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  void throwWrappedFailureSecond() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrappedFailureThird() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date fetchDateSecond() {
    return new Date();
  }

  /**
   * Each fetch call is independent; two calls in the same millisecond yield Date objects that are
   * equal but distinct.
   */
  Date fetchDateThird() {
    return new Date();
  }

  void probeClockSecond() {
    long timeMillis = System.currentTimeMillis();
    // Check system clock and test that time is sane...
    if (System.currentTimeMillis() < timeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Sixth static copy; its output is always the line Hello.
   */
  public static void printGreetingSixth(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  void probeClockThird() {
    long timeMillis = System.currentTimeMillis();
    // Check system clock and test that time is sane...
    if (System.currentTimeMillis() < timeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date fetchDateFourth() {
    return new Date();
  }

  /**
   * Same comparison as probeClockFirst; the printed line reflects only the clock, never instance
   * fields.
   */
  void probeClockFourth() {
    long timeMillis = System.currentTimeMillis();
    // Check system clock and test that time is sane...
    if (System.currentTimeMillis() < timeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void spinTenTimesFirst() {
    for (int i = 0; i < 10; i++) {}
  }

  void spinTenTimesSecond() {
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * Counts i through 0 to 9 with nothing in the body; no state outside the loop changes.
   */
  void spinTenTimesThird() {
    for (int i = 0; i < 10; i++) {}
  }
}
