/*
 * Small methods with no fields and no required call order: some print Hello, some compare
 * successive wall-clock readings and print the outcome, some return a fresh Date, one always
 * throws, and two run empty ten-step loops. No method calls another.
 */
package com.belnenex.tangangq.probes;

import java.util.Date;

public class ClockProbeSuiteA {
  /**
   * Returns a new Date fixed at the moment of construction, to the millisecond; each call yields a
   * separate mutable object.
   */
  Date fetchDate() {
    return new Date();
  }

  /**
   * Static and self-contained: it prints the word Hello and a line separator to standard output.
   */
  public static void printGreeting(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  /**
   * Every test reads the clock again, so the two comparisons set two different later readings
   * against one start value. Example: with a start of 5000, a second read of 5000 is not less, and
   * a third read of 5000 gives the stood-still line; a third read of 5001 gives the forward line
   * instead.
   */
  void probeClockFirst() {
    long timeMillis = System.currentTimeMillis();
    // Check system clock and test that time is sane...
    if (System.currentTimeMillis() < timeMillis) {
      // The wall clock behind currentTimeMillis can be set back, so a reading below the start can
      // occur.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeMillis) {
      // Millisecond resolution lets quick consecutive reads return equal values.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void printGreetingSecond(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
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

  Date fetchDateSecond() {
    return new Date();
  }

  Date fetchDateThird() {
    return new Date();
  }

  /**
   * Always ends by throwing: the checked Exception is caught at once and rethrown wrapped, so
   * callers need no throws clause and getCause() returns the original.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static void printGreetingThird(String[] args) {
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

  public static void printGreetingFourth(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  public static void printGreetingFifth(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  void probeClockFifth() {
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

  public static void printGreetingSixth(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  Date fetchDateFifth() {
    return new Date();
  }

  void probeClockSixth() {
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
   * Counts i from 0 to 9 with an empty body and changes no state beyond the local counter.
   */
  void spinTenTimesFirst() {
    for (int i = 0; i < 10; i++) {}
  }

  void spinTenTimesSecond() {
    for (int i = 0; i < 10; i++) {}
  }
}
