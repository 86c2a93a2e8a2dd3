package edu.torvilio.cfl.engine.constraint;

/**
 * The Choco problem of a SUT. CFL only creates it: the SUT constructor is its one caller.
 */
public class ChocoContext {
}
