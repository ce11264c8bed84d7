/*
 * Methods with no fields or call order: five print Hello, five return the current Date, three
 * print a message from successive wall-clock readings, two always throw an unchecked wrapper, and
 * five run empty ten-step loops.
 */
package com.belnenex.tangangq.probes;

import java.util.Date;

public class ClockProbeSuiteF {
  /**
   * Static; it writes the single line Hello to standard output.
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
   * Allocates a new Date holding the current time in milliseconds.
   */
  Date fetchDate() {
    return new Date();
  }

  /**
   * Keeps the first reading, then reads again for each test. Example: with a start of 700, a
   * second read of 699 prints the time-travelling line; a second read of 700 and a third of 700
   * print the stood-still line.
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

  Date fetchDateSecond() {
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

  Date fetchDateThird() {
    return new Date();
  }

  /**
   * Always throws a RuntimeException whose cause is the Exception with message Failed; the try
   * block cannot complete normally.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date fetchDateFourth() {
    return new Date();
  }

  Date fetchDateFifth() {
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

  public static void printGreetingThird(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  public static void printGreetingFourth(String[] args) {
    final var greeting = "Hello";

    System.out.println(greeting);
  }

  /**
   * Same wrap-and-rethrow; callers need not declare or catch a checked exception.
   */
  void throwWrappedFailureSecond() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static void printGreetingFifth(String[] args) {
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

  void spinTenTimesFourth() {
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * Runs ten empty iterations with i from 0 to 9 and returns without side effects.
   */
  void spinTenTimesFifth() {
    for (int i = 0; i < 10; i++) {}
  }
}
