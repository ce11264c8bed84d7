/*
 * Independent methods with no fields and no call order: six print a line chosen by comparing
 * wall-clock readings, five always throw an unchecked wrapper, three print Hello, two return the
 * current time as a Date, and four run empty ten-step loops. No method calls another, so each can
 * run alone.
 */
package com.belnenex.tangangq.probes;

import java.util.Date;

public class ClockProbeSuiteD {
  /**
   * The start value is the first read, and each comparison takes a new read. Example: with a start
   * of 42, a second read of 42 is not less; a third read of 42 then prints the stood-still line,
   * while a third read of 43 prints the forward line.
   */
  void probeClockFirst() {
    long timeMillis = System.currentTimeMillis();
    // Check system clock and test that time is sane...
    if (System.currentTimeMillis() < timeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == timeMillis) {
      System.out.println("Time stood still!");
    } else {
      // Reached when the third read is above the start. A third read below the start also ends
      // here, since only the first test checks for less.
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Builds a new Date of the current instant on every call.
   */
  Date fetchDate() {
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

  /**
   * Always throws: the checked Exception never leaves the method itself, only the RuntimeException
   * that wraps it.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date fetchDateSecond() {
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

  void throwWrappedFailureSecond() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Static helper that prints the fixed greeting followed by a line separator.
   */
  public static void printGreeting(String[] args) {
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

  void throwWrappedFailureThird() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrappedFailureFourth() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Fifth copy of the same pattern; the escaping exception's message is the cause's toString().
   */
  void throwWrappedFailureFifth() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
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

  public static void printGreetingSecond(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  /**
   * Output is always the single line Hello.
   */
  public static void printGreetingThird(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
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
   * Ten empty iterations, with i from 0 to 9, then it returns.
   */
  void spinTenTimesFourth() {
    for (int i = 0; i < 10; i++) {}
  }
}
