package edu.torvilio.cfl.engine;

import edu.torvilio.cfl.data.Combo;
import edu.torvilio.cfl.data.Parameter;
import edu.torvilio.cfl.data.SUT;
import edu.torvilio.cfl.data.TestSet;
import edu.torvilio.cfl.util.Constants;
import edu.torvilio.cfl.util.Util;
import edu.torvilio.cfl.util.Util.MSGType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads an input file: the sections System, Parameters, Tests and Results, each headed by a bare
 * line. The line right after Tests and after Results is a column header.
 */
public class SUTInfoReader {

	/** The file to read */
	private String fileName;

	public SUTInfoReader(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the SUT of the whole input file, its tests at level 0
	 */
	public SUT getSUT() {
		SUT sut = new SUT();
		sut.setStrength(Constants.tsCmbNum);
		read(sut, 0);
		sut.initiateArrayLsts();
		sut.setTestGen4TheseCmb(new ArrayList<Combo>());
		return sut;
	}

	/**
	 * Appends the tests of a file holding only Tests and Results, one level above the last.
	 */
	public void addTestSet(SUT sut) {
		read(sut, Collections.max(sut.getTs().getLevelAdded()) + 1);
	}

	private void read(SUT sut, int level) {
		List<String> lines = null;
		try {
			lines = Files.readAllLines(Paths.get(fileName));
		} catch (IOException e) {
			parsingError();
		}
		String section = "";
		ArrayList<String[]> tests = new ArrayList<String[]>();
		HashMap<String, Integer> results = new HashMap<String, Integer>();
		TestSet ts = sut.getTs();
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.trim().isEmpty())
				continue;
			if (Pattern.matches("(System|Parameters|Tests|Results)\\p{Space}*", line)) {
				section = line.trim();
				if (section.equals("Tests") || section.equals("Results"))
					i++; // omit the column header
				continue;
			}
			String[] tokens = line.split(",");
			if (section.equals("System") && tokens[0].trim().equals("Name")) {
				sut.setName(tokens[1].trim());
			} else if (section.equals("System") && tokens[0].trim().equals("Strength")) {
				sut.setStrength(Integer.parseInt(tokens[1].trim()));
			} else if (section.equals("Parameters")) {
				Parameter prm = new Parameter(tokens[0].trim());
				for (int j = 1; j < tokens.length; j++)
					prm.getValues().add(tokens[j].trim());
				sut.addParameter(prm);
			} else if (section.equals("Tests")) {
				tests.add(tokens);
			} else if (section.equals("Results")) {
				String result = tokens[1].trim();
				if (result.equalsIgnoreCase("pass"))
					results.put(tokens[0].trim(), ts.PASS);
				else if (result.equalsIgnoreCase("fail"))
					results.put(tokens[0].trim(), ts.FAIL);
			}
		}
		// A test with no result has not run, so it is left out.
		for (String[] test : tests) {
			Integer result = results.get(test[0].trim());
			if (result == null)
				continue;
			int[] tc = new int[sut.getParameters().size()];
			for (int j = 0; j < tc.length; j++) {
				tc[j] = sut.getParameters().get(j).getValues().indexOf(test[j + 1].trim());
				if (tc[j] == -1)
					parsingError();
			}
			ts.getMatrix().add(tc);
			ts.getResult().add(result);
			ts.getLevelAdded().add(level);
		}
	}

	private void parsingError() {
		Util.showErr(Util.getMsg(MSGType.inputParsing) + " " + fileName);
	}
}
