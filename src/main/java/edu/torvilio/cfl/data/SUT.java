package edu.torvilio.cfl.data;

import edu.torvilio.cfl.engine.constraint.ChocoContext;

import java.util.ArrayList;

public class SUT {

	/** An string that contains sut name */
	private String name;

	/** An ArrayList that contains SUT's parameters, and values */
	private ArrayList<Parameter> parameters;

	/** An TestSet that has contains test cases of SUT, Test Cases resulsts, and if a test casse involves the latest combo that added */ 
	private TestSet ts;

	/** An Arraylist that contains sut's Suspicious combos */
	private ArrayList<Combo> suspiciousCombos[];

	/** An Arraylist that contains sut's Suspicious components */
	private ArrayList<Component> suspiciousComponents[];

	/** An Arraylist that saves the new added combinations for next test generation*/
	private ArrayList<Combo> testGen4TheseCmb;

	/** An Arraylist that saves the target Choco constraints*/
	private ArrayList<String> constraints;

	/** An Integer that shows the current strength*/
	private int strength;

	/** A Choco context that saved the problem*/
	private ChocoContext choco;

	/** An ArrayList array that shows the valid combinations based on constraints for different lengh. index zero array is for combo with length 1 */
	private ArrayList<Combo>[] validCombos;

	/** An ArrayList array that shows the invalid combinations for different lengh. index zero array is for combo with length 1 */
	private ArrayList<Combo>[] invalidCombos;

	/** An enum that shows the status of SUT */
	private SUTState status;

	public enum SUTState{
		continuing, failureInducing, noImprovement, notFound, expansion, InducingTest
	}

	/**
	 * The suspicious, valid and invalid combo arrays stay null until initiateArrayLsts runs.
	 */
	public SUT(){
		parameters = new ArrayList<Parameter>();
		ts = new TestSet();
		constraints = new ArrayList<String>();
		setStatus(SUTState.continuing);
		setChoco(new ChocoContext());
	}

	public void setName(String n) {
		this.name = n;
	}

	public String getName() {
		return name;
	}

	public void setParameters(ArrayList<Parameter> parameter) {
		this.parameters = parameter;
	}

	public ArrayList<Parameter> getParameters() {
		return parameters;
	}

	public void setTs(TestSet ts) {
		this.ts = ts;
	}

	public TestSet getTs() {
		return ts;
	}

	public void setSuspiciousCombos(ArrayList<Combo>[] spcCmb) {
		this.suspiciousCombos = spcCmb;
	}

	/**
	 * Lists are stored by combo length at index len-1. A length of 0 or less gives null instead of
	 * an index error.
	 */
	public ArrayList<Combo> getSuspiciousCombos(int len) {
		if (len > 0)
			return suspiciousCombos[len-1];
		else return null;
	}



	public void setStrength(int strength) {
		this.strength = strength;
	}

	public int getStrength() {
		return strength;
	}

	public void setSuspiciousComponents(ArrayList<Component>[] spcCmp) {
		this.suspiciousComponents = spcCmp;
	}

	/**
	 * Unlike getSuspiciousCombos, this has no guard, so len must be at least 1.
	 */
	public ArrayList<Component> getSuspiciousComponents(int len) {
		return suspiciousComponents[len-1];
	}

	public void addParameter(Parameter prm){
		parameters.add(prm);
	}

	/**
	 * Returns -1 when the parameter is absent.
	 */
	public int getParameterIndex(Parameter prm){
		return parameters.indexOf(prm);
	}

	/**
	 * The combo goes into the bucket for its own size. That slot must already hold a list, from
	 * initiateArrayLsts or newCmbCmpLst.
	 */
	public void addSpcCombo(Combo cmb){
		suspiciousCombos[cmb.getSize()-1].add(cmb);
	}

	public void addSpcComponent(Component cmp, int location){
		getSuspiciousComponents(location).add(cmp);
	}

	public void setStatus(SUTState status) {
		this.status = status;
	}

	public SUTState getStatus() {
		return status;
	}

	public void setConstraints(ArrayList<String> constraints) {
		this.constraints = constraints;
	}

	public ArrayList<String> getConstraints() {
		return constraints;
	}

	public void addConstraint(String c) {
		constraints.add(c);
	}

	public void setChoco(ChocoContext choco) {
		this.choco = choco;
	}

	public ChocoContext getChoco() {
		return choco;
	}

	/**
	 * Needs initiateArrayLsts to have run first, otherwise validCombos is null.
	 */
	public void setValidCombos(ArrayList<Combo> validCmb, int len) {
		this.validCombos[len-1] = validCmb;
	}

	public ArrayList<Combo> getValidCombos(int len) {
		return validCombos[len-1];
	}

	public void setInvalidCombos(ArrayList<Combo> invalidCmb, int len) {
		this.invalidCombos[len-1] = invalidCmb;
	}

	public ArrayList<Combo> getInvalidCombos(int len) {
		return invalidCombos[len-1];
	}

	/**
	 * Replaces both lists for length i, dropping whatever they held.
	 */
	public void newCmbCmpLst( int i) {
		suspiciousCombos[i-1] = new ArrayList<Combo>();
		suspiciousComponents[i-1] = new ArrayList<Component>();

	}

	/**
	 * Call this after the parameters and the strength are set. The arrays have one slot per
	 * parameter, but only the first strength slots get suspicious lists; the rest stay null until
	 * newCmbCmpLst fills them. A strength above the parameter count overruns the arrays.
	 */
	public void initiateArrayLsts() {

		//Suspicious Combos and Components
		suspiciousCombos = new ArrayList[parameters.size()];
		suspiciousComponents = new ArrayList[parameters.size()];

		for (int i = 0; i < strength; i++) {
			suspiciousCombos[i] = new ArrayList<Combo>();
			suspiciousComponents[i] = new ArrayList<Component>();
		}

		// Valid and Invalid Combos
		validCombos = new ArrayList[parameters.size()];
		invalidCombos = new ArrayList[parameters.size()];
		for (int i = 0; i < parameters.size(); i++) {
			validCombos[i] = new ArrayList<Combo>();
			invalidCombos[i] = new ArrayList<Combo>();
		}
	}

	public void setTestGen4TheseCmb(ArrayList<Combo> testGen4TheseCmb) {
		this.testGen4TheseCmb = testGen4TheseCmb;
	}

	public ArrayList<Combo> getTestGen4TheseCmb() {
		return testGen4TheseCmb;
	}

}
