/*
 * Stand-in for Choco 2's model variable (see choco.Choco): a type only, as TypeInfo uses it.
 */
package choco.kernel.model.variables;

public interface Variable {
}
