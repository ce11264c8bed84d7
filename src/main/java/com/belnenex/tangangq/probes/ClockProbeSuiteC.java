/*
 * Methods with no shared fields or required order: six compare wall-clock readings and print the
 * result, six return a fresh Date, two print Hello, two always throw, and four run empty ten-step
 * loops. None invokes another.
 */
package com.belnenex.tangangq.probes;

import java.util.Date;

public class ClockProbeSuiteC {
  /**
   * The first reading is kept, and each of the next two reads serves one test, the less-than test
   * and then the equality test. Example: with a start of 900, a second read of 899 prints the
   * time-travelling line, as can happen if the wall clock was set back.
   */
  void probeClockFirst() {
    long timeMillis = System.currentTimeMillis();
    // Check system clock and test that time is sane...
    if (System.currentTimeMillis() < timeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeMillis) {
      // Equal readings happen when the third read falls in the same millisecond as the first.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Returns a new Date for the instant of the call; separate calls never share an object.
   */
  Date fetchDate() {
    return new Date();
  }

  /**
   * Prints Hello and a newline; being static, it needs no ClockProbeSuiteC instance.
   */
  public static void printGreeting(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  public static void printGreetingSecond(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  /**
   * The inner throw is caught right away, so the only thing that leaves is the wrapping
   * RuntimeException, with the original Exception as its cause.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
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

  Date fetchDateThird() {
    return new Date();
  }

  Date fetchDateFourth() {
    return new Date();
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

  Date fetchDateFifth() {
    return new Date();
  }

  /**
   * Like the other fetch methods, it builds a new Date on each call; a later clock change does not
   * update a returned value.
   */
  Date fetchDateSixth() {
    return new Date();
  }

  /**
   * Identical wrap-and-rethrow; callers see a RuntimeException whose cause has the message Failed.
   */
  void throwWrappedFailureSecond() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void spinTenTimesFirst() {
    for (int i = 0; i < 10; i++) {}
  }

  void spinTenTimesSecond() {
    for (int i = 0; i < 10; i++) {}
  }

  void spinTenTimesThird() {
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * Loops i from 0 to 9 with an empty body and returns; no state changes.
   */
  void spinTenTimesFourth() {
    for (int i = 0; i < 10; i++) {}
  }
}
