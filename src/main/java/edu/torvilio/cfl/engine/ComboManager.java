package edu.torvilio.cfl.engine;

import edu.torvilio.cfl.data.Combo;
import edu.torvilio.cfl.data.Component;
import edu.torvilio.cfl.data.Parameter;
import edu.torvilio.cfl.data.SUT;
import edu.torvilio.cfl.data.TestSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ComboManager {

	/**
	 * @param list of parameters
	 * @param length of subset
	 * @return an ArrayList that contains all possible combinations with length <i>length</i>
	 */
	public static ArrayList<Combo> findFixLenCombosALL(ArrayList<Parameter> prms, int length){
		ArrayList<Combo> output = new ArrayList<Combo>();
		// Each pattern lines up with prms by position, and a 1 selects that parameter. The value
		// combos give one value index per selected parameter, in the same order.
		ArrayList<int[]> comboPattern = Combinatorics.getParamCombos(prms.size(), length);
		for(int[] pattern : comboPattern){
			ArrayList<Parameter> invlPrms = new ArrayList<Parameter>();
			for(int i=0; i < pattern.length; i++)
				if(pattern[i] == 1)
					invlPrms.add(prms.get(i));
			ArrayList<int[]> invlValue = Combinatorics.getValueCombos(invlPrms);
			for (int[] invlCombo : invlValue){
				Combo cmb = new Combo();
				for (int i=0; i < invlCombo.length; i++){
					Component cmp = new Component();
					cmp.setParameter(invlPrms.get(i));
					cmp.setValue(invlCombo[i]);
					cmb.getComponent().add(cmp);
				}
				output.add(cmb);
			}			
		}
		return output;
	}

	/**
	 * @param list of parameters
	 * @param list of test cases 
	 * @param length of subset
	 * @return an ArrayList that contains unique combinations with length <i>length</i> from <i>ts</i>
	 */
	public static ArrayList<Combo> findFixLenCombosTests(ArrayList<Parameter> prms, ArrayList<int[]> ts, int length){
		ArrayList<Combo> output = new ArrayList<Combo>();

		ArrayList<int[]> comboPattern = Combinatorics.getParamCombos(prms.size(), length);

		for(int[] pattern : comboPattern){

			for(int[] tc : ts){		
				Combo cmb = new Combo();
				for(int i=0; i < pattern.length; i++)
					if(pattern[i] == 1){
						Component cmp = new Component(prms.get(i), tc[i]);
						cmb.getComponent().add(cmp);
					}	
				// Every candidate under one pattern has the same parameters and length, so
				// "contained in an earlier combo" means "equal to it". Each distinct combo is kept
				// once.
				if(cmbFrSupCmbLst(cmb, output) == 0)
					output.add(cmb);
			}
		}

		return output;
	}

	/**
	 * @param array of value of parameters and -1 for other parameters in the combo 
	 * @param list of parameters
	 * @return a combo 
	 */

	public static Combo getCombo(int[] cmbArray, ArrayList<Parameter> prms){
		// A -1 marks a parameter outside the combo, and positions follow prms.
		Combo cmb = new Combo();

		for (int i=0; i < cmbArray.length; i++)
			if (cmbArray[i] != -1){
				Component cmp = new Component();
				cmp.setParameter(prms.get(i));
				cmp.setValue(cmbArray[i]);
				cmb.getComponent().add(cmp);
			}	

		return cmb;
	}

	/**
	 * @param combo 
	 * @param list of parameters
	 * @return array of value of parameters and -1 for other parameters in the combo
	 */
	public static int[] getArrayCombo(Combo cmb, ArrayList<Parameter> prms){

		int[] cmbArray = new int[prms.size()];
		Arrays.fill(cmbArray, -1);

		for (Component cmp : cmb.getComponent()) {
			// A parameter not found in prms gives -1 here, and the write then throws.
			int i = prms.indexOf(cmp.getParameter());
			cmbArray[i] = cmp.getValue();
		}

		return cmbArray;
	}

	/**
	 * @param combo
	 * @param list of all test cases
	 * @param list of parameters
	 * @return True if all test cases containing the combo failed
	 */
	public static boolean isComboSpc(Combo cmb, TestSet ts, ArrayList<Parameter> prms){

		// True only when every test containing the combo failed. If no test contains it, the ratio
		// is NaN and this returns false.
		if (ComboManager.cmbInducingPrb(cmb, ts, prms) >= 1)
			return true;
		else
			return false;
	}

	/**
	 * @param combo
	 * @param list of all test cases
	 * @param list of parameters
	 * @return The inducing probability of a combo. This probability calculates by ratio of the failing test cases containing the combo to all test cases containing the combo
	 */
	public static double cmbInducingPrb(Combo cmb, TestSet ts, ArrayList<Parameter> prms){
		// Double division. For example, 3 failing out of 4 containing tests gives 0.75. A
		// denominator of 0 yields NaN, not an exception.
		return ((double)ComboManager.comboFrequency(cmb, ts.getAllFailTC(), prms)/ComboManager.comboFrequency(cmb, ts.getMatrix(), prms));
	}
	/**
	 * @param combo
	 * @param list of test cases 
	 * @param list of parameters
	 * @return how many test cases in <i>tcList</i> includes the Combo
	 */
	public static int comboFrequency(Combo cmb, ArrayList<int[]> tcList, ArrayList<Parameter> prms){
		int fr = 0;
		for (int[]tc : tcList)
			if (isCmbInTC(cmb, tc, prms)) fr++;
		return fr;		
	}

	/**
	 * @param combo
	 * @param list of test cases 
	 * @param list of parameters
	 * @return A list of test cases containing the combo
	 */
	public static ArrayList<int[]> testsContainCmb(Combo cmb, ArrayList<int[]> tcList, ArrayList<Parameter> prms){
		ArrayList<int[]> ts = new ArrayList<int[]>();
		for (int[]tc : tcList)
			if (isCmbInTC(cmb, tc, prms))
				ts.add(tc);
		return ts;		
	}

	/**
	 * @param combo
	 * @param a test cases 
	 * @param list of parameters
	 * @return true if combo is a part of test case
	 */
	public static boolean isCmbInTC(Combo cmb, int[] tc, ArrayList<Parameter> prms){
		// An empty combo counts as present in every test.
		boolean exist = true;
		for (Component cmp : cmb.getComponent())
			if(tc[prms.indexOf(cmp.getParameter())] != cmp.getValue())
				exist = false;
		return exist;
	}

	/**
	 * @param combo
	 * @param list of parameters
	 * @return String to show all components of combo. Sample (A=a1, B=b1)
	 */
	public static String ToString(Combo cmb, ArrayList<Parameter> prms){
		String output = "(";

		for (Component cmp : cmb.getComponent()){
			Parameter prm = prms.get(prms.indexOf(cmp.getParameter()));
			output += prm.getName() + "=" + prm.getValues().get(cmp.getValue()) + ", ";
		}

		// Cuts the trailing ", ". An empty combo has no comma, so lastIndexOf gives -1 and
		// substring throws.
		output = output.substring(0, output.lastIndexOf(","));
		output+= ")";

		return output;
	}

	/**
	 * @param array of values of combo, and -1 for other components 
	 * @param list of parameters
	 * @return Tab-separated values of the combo (-1 for other components), followed by the rank values of the combo and its components
	 */
	public static String ToString(int[] cmbArray, ArrayList<Parameter> prms){
		String output = "";
		Combo cmb = ComboManager.getCombo(cmbArray, prms);

		for (int i=0; i < cmbArray.length; i++)
			if (cmbArray[i] == -1)
				output += -1 + "\t";
			else
				output += prms.get(i).getValues().get(cmbArray[i])+ "\t";

		// These values come from the freshly built combo, so they are 0.0 and rank 0.
		output+= cmb.getEnvRankValue() + "\t";
		output+= cmb.getRankValue() + "\t";
		output+= cmb.getRank() + "\t";
		for (Component cmp : cmb.getComponent()){
			output+= cmp.getPart1() + "\t";
			output+= cmp.getPart2() + "\t";
			output+= cmp.getPart3() + "\t";
			output+= cmp.getRankValue() + "\t";
		}

		return output;
	}

	/**
	 * @param first list of combos
	 * @param second list of combos
	 * @return true if two inputs are same
	 */
	public static boolean isComboSetsEqual(ArrayList<Combo> newList, ArrayList<Combo> preList){

		// Mutual containment, so order and repeated entries do not matter.
		for (Combo cmb : newList)
			if (isCmbInCmbLst(cmb, preList) == -1) return false;
		for (Combo preCmb : preList)
			if (isCmbInCmbLst(preCmb, newList) == -1) return false;
		return true;
	}

	/**
	 * @param a combo
	 * @param a list combo
	 * @return index of combo in the list
	 */
	public static int isCmbInCmbLst(Combo cmb, ArrayList<Combo> cmbList){
		for (Combo c : cmbList)
			if (isCmbsEqual(cmb, c)) return cmbList.indexOf(c);
		return -1;
	}

	/**
	 * @param two combos
	 * @return true if two combos are same
	 */
	public static boolean isCmbsEqual(Combo cmb1, Combo cmb2){
		// Equal when sizes match and each of cmb2's components is found in cmb1, in any order.
		if (cmb1.getSize() != cmb2.getSize())
			return false;

		int match = 0;

		for (Component cmp : cmb2.getComponent())
			if(ComponentManager.idxCmpLst(cmp, cmb1.getComponent()) != -1)
				match++;

		if (match == cmb1.getSize())
			return true;
		else 
			return false;
	}

	/**
	 * @param combo
	 * @param list of parameters
	 * @return How many possible test cases contain the combo
	 */
	public static int possibleTC(Combo cmb, ArrayList<Parameter> prms){
		// Product of all domain sizes divided by those of the combo's parameters. For example,
		// domains 2, 3 and 4 with the 3-valued parameter fixed give 24/3 = 8. The int product can
		// overflow for large parameter spaces.
		int maxTC = 1;
		for (Parameter prm : prms)
			maxTC*= prm.getDomainSize();
		for (Component cmp : cmb.getComponent())
			maxTC /= cmp.getParameter().getDomainSize();
		return maxTC;
	}

	/**
	 * @param combo
	 * @param SUT
	 * @return True if every possible test case containing the combo is in the test set
	 */
	public static boolean isCmbFailInd(Combo cmb, SUT sut){
		// Counts rows, so a repeated test row is counted each time it appears.
		int cmbFr = ComboManager.comboFrequency(cmb, sut.getTs().getMatrix(), sut.getParameters());
		int maxFr = ComboManager.possibleTC(cmb, sut.getParameters());

		if (cmbFr == maxFr)
			return true;
		else
			return false;
	}

	/**
	 * @param a list of combos
	 * @param integer n 
	 * @return top n element in the list
	 */
	public static ArrayList<Combo> getTopCombos(ArrayList<Combo> cmbs, int n){
		// A shorter list is returned as the same object; otherwise a new list holds the first n.
		// The order is the caller's, and a negative n makes subList throw.
		if (cmbs.size() < n) 
			return cmbs;

		ArrayList<Combo> output = new ArrayList<Combo>();
		output.addAll(cmbs.subList(0, n));

		return output;
	}

	/**
	 * @param sub combo
	 * @param super combo
	 * @return if super combo includes sub combo
	 */
	public static boolean isCmbSubCmb(Combo subCmb, Combo superCmb){
		for (Component cmp : subCmb.getComponent())
			if (!ComponentManager.isComboHas(cmp, superCmb))
				return false;
		return true;
	}

	/**
	 * @param subcombo
	 * @param list of all combo 
	 * @return number of super combos includes subcombo
	 */
	public static int cmbFrSupCmbLst(Combo subCmb, ArrayList<Combo> superCmbLst){
		// Equal combos count too, since a combo contains itself.
		int frequency = 0;
		for (Combo superCmb : superCmbLst)
			if (isCmbSubCmb (subCmb, superCmb))
				frequency++;
		return frequency;
	}

	/**
	 * @param combo
	 * @param list of parameters
	 * @return sum of the domain sizes of the parameters not in the combo
	 */
	public static int possibleCombo(Combo cmb, ArrayList<Parameter> prms){
		// For example, domains 2, 3 and 4 with the 3-valued parameter in the combo give 9 - 3 = 6.
		int maxCmb = 0;
		for (Parameter prm : prms)
			maxCmb+= prm.getDomainSize();
		for (Component cmp : cmb.getComponent())
			maxCmb -= cmp.getParameter().getDomainSize();
		return maxCmb;
	}

	/**
	 * @param subcombo
	 * @param list of super combos can contain subCmb
	 * @return minimum suspiciousness score in super combos that contain subcombo
	 */
	public static double minSpcSubCmb(Combo subCmb, ArrayList<Combo> superCmbLst){
		// Returns 1000000 when no super combo contains subCmb.
		double min = 1000000;
		for (Combo superCmb : superCmbLst)
			if (isCmbSubCmb(subCmb, superCmb) && superCmb.getRankValue()< min)
				min = superCmb.getRankValue();
		return min;
	}

	/**
	 * @param subcombo
	 * @param list of super combos can contain subCmb
	 * @return maximum rank in super combos that contain subcombo
	 */
	public static int maxRankSubCmb(Combo subCmb, ArrayList<Combo> superCmbLst){
		// Returns 0 when no super combo contains subCmb.
		int max = 0;
		for (Combo superCmb : superCmbLst)
			if (isCmbSubCmb(subCmb, superCmb) && superCmb.getRank()> max)
				max = superCmb.getRank();
		return max;
	}
	/**
	 * @param subcombo
	 * @param list of super combos can contain subCmb
	 * @return average score in super combos that contain subcombo
	 */
	public static double avgSpcSubCmb(Combo subCmb, ArrayList<Combo> superCmbLst){
		double avg = 0;
		for (Combo superCmb : superCmbLst)
			if (isCmbSubCmb(subCmb, superCmb))
				avg+= superCmb.getRankValue();
		// With no containing super combo this is 0/0, which gives NaN.
		return avg/cmbFrSupCmbLst(subCmb, superCmbLst);
	}

	/**
	 * @param subcombo
	 * @param list of super combos can contain subCmb
	 * @return maximum suspiciousness score in super combos that contain subcombo
	 */
	public static double maxSpcSubCmb(Combo subCmb, ArrayList<Combo> superCmbLst){
		// Returns 0 when none match, and scores of 0 or below are never picked.
		double max = 0;
		for (Combo superCmb : superCmbLst)
			if (isCmbSubCmb(subCmb, superCmb) && superCmb.getRankValue()> max)
				max = superCmb.getRankValue();
		return max;
	}

	/**
	 * @param combo
	 * @return list of parameters in combo
	 */
	public static ArrayList<Parameter> getParameter(Combo cmb){
		ArrayList<Parameter> prms = new ArrayList<Parameter>();
		// Parameters come out in component order, with duplicates kept.
		for (Component cmp : cmb.getComponent())
			prms.add(cmp.getParameter());
		return prms;
	}


}
