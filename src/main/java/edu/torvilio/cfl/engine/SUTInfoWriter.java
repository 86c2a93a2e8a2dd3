package edu.torvilio.cfl.engine;

import edu.torvilio.cfl.data.Combo;
import edu.torvilio.cfl.data.Component;
import edu.torvilio.cfl.data.Parameter;
import edu.torvilio.cfl.data.SUT;
import edu.torvilio.cfl.util.Constants;
import edu.torvilio.cfl.util.Util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Writes one output, to a file or to standard output. A length past the parameter count has no
 * combos, so nothing is listed for it.
 */
public class SUTInfoWriter {

	/** The file written, or null for standard output */
	private String fileName;
	private PrintWriter out;

	public SUTInfoWriter(String fileName) {
		this.fileName = fileName;
		try {
			out = new PrintWriter(new FileWriter(fileName));
		} catch (IOException e) {
			Util.showErr("Errors encountered when writing " + fileName);
		}
	}

	public SUTInfoWriter() {
		out = new PrintWriter(System.out);
	}

	/**
	 * Writes the tests in the layout CFL.executeProgram reads, values by name.
	 */
	public void printTCList(ArrayList<int[]> tcList, ArrayList<Parameter> prms) {
		out.println("Tests");
		String header = "Test #,";
		for (Parameter prm : prms)
			header += prm.getName() + ",";
		out.println(header);
		for (int t = 0; t < tcList.size(); t++) {
			String line = String.valueOf(t + 1);
			for (int i = 0; i < prms.size(); i++)
				line += "," + prms.get(i).getValues().get(tcList.get(t)[i]);
			out.println(line);
		}
		close();
	}

	/**
	 * The SUT's name and len, then every failure-inducing combo of length len and the others in
	 * rank order, up to Constants.susCmbNum lines in all.
	 */
	public void printSUT(SUT sut, int len) {
		out.println(sut.getName() + "\t" + len);
		printCombos(sut, len);
		close();
	}

	/**
	 * One line per suspicious component of length len: the component, its three parts and score.
	 */
	public void printSuspiciousness(SUT sut, int len) {
		if (len <= sut.getParameters().size())
			for (Component cmp : sut.getSuspiciousComponents(len))
				out.println(cmp.getParameter().getName() + "="
						+ cmp.getParameter().getValues().get(cmp.getValue()) + "\t" + cmp.getPart1() + "\t"
						+ cmp.getPart2() + "\t" + cmp.getPart3() + "\t" + cmp.getRankValue());
		close();
	}

	public void summarizeOutput(SUT sut, int len) {
		out.println("Tests: " + sut.getTs().getMatrix().size() + ", failed: " + sut.getTs().getAllFailTC().size()
				+ ", passed: " + sut.getTs().getAllPassTC().size());
		out.println("Combination length: " + len);
		out.println("Suspicious combinations: " + spcCombos(sut, len).size());
		printSUT(sut, len);
	}

	private void printCombos(SUT sut, int len) {
		ArrayList<Combo> spcCmbs = spcCombos(sut, len);
		ArrayList<Combo> listed = new ArrayList<Combo>();
		for (Combo cmb : spcCmbs)
			if (cmb.isFailInd())
				listed.add(cmb);
		for (Combo cmb : spcCmbs)
			if (!cmb.isFailInd() && listed.size() < Constants.susCmbNum)
				listed.add(cmb);
		for (Combo cmb : listed)
			out.println(cmb.getRank() + "\t" + ComboManager.ToString(cmb, sut.getParameters()) + "\t"
					+ cmb.getRankValue() + "\t" + cmb.getEnvRankValue() + "\t" + cmb.isFailInd());
	}

	private static ArrayList<Combo> spcCombos(SUT sut, int len) {
		if (len > sut.getParameters().size())
			return new ArrayList<Combo>();
		return sut.getSuspiciousCombos(len);
	}

	private void close() {
		out.flush();
		if (fileName != null)
			out.close();
	}
}
