/*
 * Runs an interactive console loop that locates failure-inducing parameter combinations in a test
 * set. main reads file paths from standard input and calls processLoad once, which parses the
 * initial test set into the static sut, ranks suspicious combinations and writes new test cases
 * and suspicious-combination files. While the user answers A and processAddTest reports a
 * continuing state, each round reads execution results of the generated tests and re-ranks. State
 * passes between calls through the static fields, so processLoad must run before processAddTest or
 * printOutput. The remaining static helpers run a program version against test files through shell
 * scripts and a jar, then append its output and gather coverage.
 */
package edu.torvilio.cfl.console;

import edu.torvilio.cfl.data.Combo;
import edu.torvilio.cfl.data.SUT;
import edu.torvilio.cfl.data.SUT.SUTState;
import edu.torvilio.cfl.engine.ComboManager;
import edu.torvilio.cfl.engine.SUTInfoReader;
import edu.torvilio.cfl.engine.SUTInfoWriter;
import edu.torvilio.cfl.engine.SUTManager;
import edu.torvilio.cfl.util.Constants;
import edu.torvilio.cfl.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class CFL {
	/**
	 * Parser state shared by the test-file readers; each reader resets it to undefined before
	 * scanning, so a previous read cannot leak its section into the next one.
	 */
	private static Section currentSection;
	/**
	 * Set by processLoad and then read and mutated by processAddTest and printOutput; it is null
	 * until processLoad has run.
	 */
	public static SUT sut;
	/**
	 * Combination length under analysis; it starts at the strength declared in the input and only
	 * grows, when expandCmb is called.
	 */
	public static int curCmbLen;
	/**
	 * Count of generation rounds at the current length, compared with Constants.itrNum; it is
	 * reset to 0 whenever the length is expanded.
	 */
	public static int itr;
	
	/**
	 * Chooses the path separator used to place cmp files beside the suspicious-combination output;
	 * main always sets linux.
	 */
	public static OS currentOS;
	public enum OS{
		linux,
		Windows
	}
	
	/**
	 * Of these values, the readers in this class only ever set undefined and testset.
	 */
	public enum Section{
		undefined,
		system,
		group,
		parameter,
		relation,
		constraint,
		misc,
		testset,
		result
	}
	
	/**
	 * At end of input readLine yields null, and the following toUpperCase call then throws a
	 * NullPointerException, which the IOException handler does not catch.
	 */
	public static void main(String[] args) {
		BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
		
		currentOS = OS.linux;
		String version = "";
		String alItr = "1";
		String inputDir = "";
		
		try{
			System.out.println("Enter the input file (initial test set): ");
			String inputFile = stdin.readLine();
			
			System.out.println("Enter the output file for Suspicious combos: ");
			String outSpc = stdin.readLine();
		
			System.out.println("Enter the output file for new test cases: ");
			String outTestset = stdin.readLine();
			
			/** Load Initial Test Set**/
			processLoad(inputFile, outSpc, outTestset);
			
			boolean cont = false;
			String s = null;
			// When the initial load already proved failure-inducing combinations there is nothing
			// to refine, so the loop is skipped. Any answer other than A in either case, for
			// example "e", leaves cont false.
			if(sut.getStatus() != SUTState.failureInducing){
				System.out.println("Press A to add execution status of new test cases, or Press E to exit:");
				s = stdin.readLine();
				if(s.toUpperCase().compareTo("A")==0){
					cont = true;
				}	
			}
				
			itr = 0;
			while(cont){
				// default file names, replaced by the user's input below
				int nextItr = Integer.parseInt(alItr) + 1;
				outSpc = inputDir+version+"cmb"+nextItr+".txt";
				outTestset = inputDir+version+"test"+nextItr+".txt";
				String inpuFile = inputDir+version+"test"+alItr+".txt";
				alItr = String.valueOf(nextItr);
				
				System.out.println("Enter the input file (execution status of new test cases):");
				inpuFile = stdin.readLine();
				
				System.out.println("Enter the output file for Suspicious combos: ");
				outSpc = stdin.readLine();

				System.out.println("Enter the output file for new test cases: ");
				outTestset = stdin.readLine();
				
				// True only when the round ended in the continuing state, or when the input file
				// held no new test rows.
				cont = processAddTest(inpuFile, outSpc, outTestset); 
				
				if(cont){
					/**Add new Test Set**/
					try {
						System.out.println("Press A to add execution status of new test cases, or Press E to exit:");
						s = stdin.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if(s.toUpperCase().compareTo("A")==0){
						cont = true;
					}else{
						cont = false;
					}
				}
			}	
		} catch (IOException e){
			e.printStackTrace();
		}
	}
	
	/* This method parses the initial test set and call method(s) to generate test suites for higher 
	 * combination strength and to further decrease the suspiciousness degree of certain combinations;
	 * output is the test suite to be executed against the program under test and a file of suspicious combinations
	 */
	public static void processLoad(String input, String outSpc, String outTestset){
		//parse
		sut = new SUTInfoReader(input).getSUT();
		curCmbLen = sut.getStrength();
		// The load-mode ranking sets the sut status, and that status picks one of the three
		// branches below.
		SUTManager.approach(sut, sut.getStrength(), Constants.APPROACH_LOAD);
		//generateNewTC
		ArrayList<int[]> tcList = new ArrayList<int[]>();
		// No combination is suspicious at this length, so expandCmb raises it until the status
		// changes or the length reaches 5. Trace with strength 2 and no change: expandCmb runs for
		// 2, 3 and 4 and len ends at 5. If the status changes after the first call, len ends at 3.
		if(sut.getStatus() == SUTState.expansion){
			sut.setStatus(SUTState.expansion);
			int len = curCmbLen;
			Util.showMsg("There is no suspicious combination whose length is "+len);
			while(sut.getStatus() == SUTState.expansion && len < 5){
				SUTManager.expandCmb(sut, len++);
			}
			curCmbLen = len;
			// New tests are generated only while the length stays below the parameter count minus
			// one. With 5 parameters, len 3 generates, while len 4 ends as notFound with no tests.
			if(len < sut.getParameters().size()-1){
				tcList = SUTManager.generateNewTC(sut, curCmbLen);
			}else{
				sut.setStatus(SUTState.notFound);
			}
			itr = 0;
		}else if(sut.getStatus() == SUTState.InducingTest){
			// Every suspicious combination at this length is marked failure-inducing and no tests
			// are generated, so tcList stays empty.
			for(Combo cmb : sut.getSuspiciousCombos(curCmbLen)){ 
				cmb.setFailInd(true); 
			}
			sut.setStatus(SUTState.failureInducing);
		}else{
			tcList = SUTManager.generateNewTC(sut, sut.getStrength());
		}
		
		// Only the continuing state writes new test cases. Both branches write the suspicious
		// combinations and a cmp.txt.
		if(sut.getStatus() == SUTState.continuing){
			new SUTInfoWriter(outTestset).printTCList(tcList, sut.getParameters());
			new SUTInfoWriter(outSpc).printSUT(sut, curCmbLen);
			String div="\\";
			if(currentOS == OS.linux){
				div="/"; 
			}
			// cmp.txt goes in the directory of outSpc: the text up to and including the last
			// separator, so "/data/run/cmb2.txt" yields "/data/run/cmp.txt". With no separator,
			// lastIndexOf gives -1, the prefix is empty, and the file lands in the working
			// directory.
			new SUTInfoWriter(outSpc.substring(0, outSpc.lastIndexOf(div)+1)+"cmp.txt").printSuspiciousness(sut, curCmbLen);
		}else{
			new SUTInfoWriter(outSpc).printSUT(sut, curCmbLen);
			String div="\\";
			if(currentOS == OS.linux){
				div="/"; 
			}
			new SUTInfoWriter(outSpc.substring(0, outSpc.lastIndexOf(div) + 1) + "cmp.txt").printSuspiciousness(sut, curCmbLen);
		}
		
		// Output Suspicious results
		printOutput(sut.getStatus(), outTestset);
	}

	/**
	 * Returns what printOutput returns, except that an input with no new test rows returns true
	 * early without re-ranking or writing files.
	 */
	public static boolean processAddTest(String input, String outSpc, String outTestset) {	
		//get level	
		int level = Collections.max(sut.getTs().getLevelAdded())+1;
		
		//parse the new test cases and their results
		new SUTInfoReader(input).addTestSet(sut);
		
		//count the passing tests among the newly added ones
		int tsCnt = 0, passCnt = 0;
		// Positions, in the whole test matrix, of the rows added by this file.
		ArrayList<Integer> idxLst = new ArrayList<Integer>();
		for(int i = 0; i < sut.getTs().getMatrix().size(); i++){
			if(sut.getTs().getLevelAdded().get(i) == level){
				idxLst.add(i);
			}
		}
		
		// True keeps main's loop going, so the user can supply another file with the state
		// unchanged.
		if(idxLst.size() == 0){
			Util.showMsg("There is no test case or result in "+input);
			return true;
		}
		
		// passCnt later decides whether a further round counts as no improvement.
		for(int i : idxLst){
			if(sut.getTs().getResult().get(i) == sut.getTs().PASS){
				passCnt++;
			}
		}
		
		//generatNewTC
		ArrayList<int[]> tcList = new ArrayList<int[]>();
		// Re-ranks at the current length using the old and new results together.
		SUTManager.approach(sut, curCmbLen, Constants.APPROACH_ADD);
		// isCmbInCmbLst returns an index or -1. Any combination the tests were generated for that
		// is still suspicious at this length is marked failure-inducing, and the status switches
		// so that no further generation happens.
		for(Combo cmb : sut.getTestGen4TheseCmb()){
			int i = ComboManager.isCmbInCmbLst(cmb, sut.getSuspiciousCombos(curCmbLen));
			if(i != -1){
				sut.getSuspiciousCombos(curCmbLen).get(i).setFailInd(true);
				sut.setStatus(SUTState.failureInducing);
			}
		}
		
		if(sut.getStatus() != SUTState.failureInducing){
			// While fewer than itrNum rounds have run and nothing forces expansion, another round
			// is generated. If none of the new tests passed, a continuing state becomes
			// noImprovement, which ends the session.
			if(itr < Constants.itrNum && sut.getStatus() != SUTState.expansion){
				itr++;
				tcList = SUTManager.generateNewTC(sut, curCmbLen);
				if(passCnt == 0 && sut.getStatus() == SUTState.continuing){
					sut.setStatus(SUTState.noImprovement);
				}	
			}else if(itr == Constants.itrNum || sut.getStatus() == SUTState.expansion){
				// Expands once a round has been generated at this length, or when nothing is suspicious.
				if(curCmbLen < Constants.maxIndStr){
					sut.setStatus(SUTState.expansion);
					int len = curCmbLen;
					while(sut.getStatus() == SUTState.expansion){
						SUTManager.expandCmb(sut, len++);
					}
					curCmbLen = len;
					if(len < Constants.maxIndStr){
						tcList = SUTManager.generateNewTC(sut, curCmbLen);
					}else{
						sut.setStatus(SUTState.InducingTest);
					}
				}
				// Reset so that the next length gets a full itrNum rounds.
				itr = 0;
			}
		}
		
		//printOutput
		if(sut.getStatus() == SUTState.continuing){
			new SUTInfoWriter(outTestset).printTCList(tcList, sut.getParameters());
			new SUTInfoWriter(outSpc).printSUT(sut, curCmbLen);
		}else{
			new SUTInfoWriter(outSpc).printSUT(sut, curCmbLen);
			String div="\\";
			if(currentOS == OS.linux){
				div="/"; 
			}
			new SUTInfoWriter(outSpc.substring(0, outSpc.lastIndexOf(div)+1)+"cmp.txt").printSuspiciousness(sut, curCmbLen);
		}
		Util.showMsg("\n"+idxLst.size()+" new test cases have been added.");
		
		String div="\\";
		if(currentOS == OS.linux){
			div="/"; 
		}
		// A per-level snapshot is written on every call whatever the status; level 2 writes
		// cmp2.txt beside outSpc.
		new SUTInfoWriter(outSpc.substring(0, outSpc.lastIndexOf(div)+1)+"cmp"+level+".txt").printSuspiciousness(sut, curCmbLen);
		return printOutput(sut.getStatus(), outTestset);
	}
	
	/**
	 * Prints the summary, then one message chosen by state. It returns true only for continuing,
	 * which is what keeps main's loop running.
	 */
	public static boolean printOutput(SUTState appResult, String fileName){
		new SUTInfoWriter().summarizeOutput(sut, curCmbLen);
		
		if(appResult == SUTState.continuing){
			Util.showMsg("\nTo increase the confidence of suspicious combos, it is recommended to execute new test cases in \n"+fileName+".\n");
			return true;
		}else if(appResult == SUTState.notFound){
			Util.showMsg("\nAll tests fails and all combos are failure-inducing. \n");
		}else if(appResult == SUTState.noImprovement){
			Util.showMsg("\nAdding tests makes no improvement. \n");
		}else if(appResult == SUTState.InducingTest){
			Util.showMsg("\nNo inducing combination, failed tests are inducing.");
			Util.showMsg("\nEnd.");
		}else{
			Util.showMsg("\nEnd.");
		}
		return false;
	}
	
	/**
	 * Collects the test rows that follow a Tests header in inputDir+version+filename, writes them
	 * to testcase.txt, runs runVersion.sh and appends its output back to the test file.
	 */
	public static void executeProgram(String inputDir, String version, String filename){
		ArrayList<String> tests = new ArrayList<String> (); 
		try {
			//Delete any existing tc file
			new File(inputDir+"testcase.txt").delete();
			new File(inputDir+"output.txt").delete();
			//Read the test file
			BufferedReader reader = new BufferedReader(new FileReader(inputDir+version+filename));
			String line  = null;
			currentSection = Section.undefined;
			
			while((line = reader.readLine()) != null){
				// The header may carry trailing whitespace. The line after it is skipped, and
				// every later line up to end of file is treated as a test row.
				if (Pattern.matches("Tests\\p{Space}*", line)) {
					currentSection = Section.testset;
					reader.readLine(); //omit line
					continue;
				}

				switch(currentSection){
					case testset:
						//Collect test cases into file
						tests.add(ConvertExistingTest(line));
						break;
					default:
				}
			}
			reader.close();
			//Print test cases to file
			writeTest(tests,inputDir);
			//Run Script
			Process prc = Runtime.getRuntime().exec("sh " + inputDir + "runVersion.sh");
		    try {
		        // Blocks until the script exits, so output.txt is complete before writeResult
		        // reads it.
		        prc.waitFor();
		    } catch (InterruptedException e) {
		    	Util.showErr("Errors encountered when running runVersion!");
				e.printStackTrace();
				}
		    //Process the output
		    writeResult(inputDir,version,filename);
		   }
		catch (IOException ex){
					Util.showErr("Errors encountered when reading output file!");
		}
	}
	
	/**
	 * Opens the target in append mode, so the Results block and each output.txt line go after the
	 * existing test rows rather than replacing them.
	 */
	public static void writeResult(String inputDir, String version, String filename){
		FileWriter outputFile;
		try {
			outputFile = new FileWriter(inputDir+version+"/"+filename,true);		
			BufferedWriter out = new BufferedWriter(outputFile);
			out.write("Results");// Write string "Results"
			out.newLine(); 
			out.write("Test #,result,");// Write string "Test #,result,"
			out.newLine(); 
			String line  = null;
			BufferedReader reader = new BufferedReader(new FileReader(inputDir+"/output.txt"));
			while((line = reader.readLine()) != null){
				out.write(line);// Append each output line to the file
				out.newLine();
			}
			reader.close();
			out.close();
		}
		catch (IOException ex){
				Util.showErr("Errors encountered when writing result in the file!");
				ex.printStackTrace();
		}
	}
	
	/**
	 * Overwrites testcase.txt with one test per line in list order; an empty list leaves an empty
	 * file.
	 */
	public static void writeTest(ArrayList<String> tests, String inputDir){
		FileWriter outputFile;
		try {
			outputFile = new FileWriter(inputDir+"testcase.txt");		
			PrintWriter out = new PrintWriter(outputFile);
			for(String test: tests){
				out.println(test);// Write each test case to the file
			}
			out.close();
		}
		catch (IOException ex){
				Util.showErr("Errors encountered when writing testcase file!");
				ex.printStackTrace();
		}
	}
	
/**
 * Drops the first comma-separated field and joins the rest with spaces, leaving a trailing space:
 * "3,1,0,2" becomes "1 0 2 ". A line without commas gives an empty string, and String.split
 * discards trailing empty fields.
 */
public static String ConvertExistingTest(String test){	
	
	Pattern paramPattern = Pattern.compile(",");
	String[] tokens = paramPattern.split(test);
	String out ="";
	for(int i=1; i<tokens.length; i++){
		out = out + tokens[i] +" ";
	}
	return out;
}

/**
 * Returns the lines of config.txt in order. On an IOException it returns whatever lines were read
 * before the failure, possibly none.
 */
public static ArrayList<String> readConfig(String inputDir){
	ArrayList<String> out = new ArrayList<String>();
	String line  = null;
	BufferedReader reader=null;
	try {
		reader = new BufferedReader(new FileReader(inputDir+"/config.txt"));
		while((line = reader.readLine()) != null){
			out.add(line);
		}
		reader.close();
	}
	catch (IOException ex){
			Util.showErr("Errors encountered when reading config file!");
	}
	return out;
}

public static void generateRunTests(String inputDir, String version, String input, String alItr){
	System.out.println("Generating Core and Derived members.............. ");
	try {
		// Picks the cmp file of two rounds earlier, floored at 1: "4" selects cmp2.txt and "2"
		// selects cmp1.txt. A non-numeric alItr throws NumberFormatException, which is not caught
		// here.
		int cmpItr = Integer.parseInt(alItr)-2;
		if(cmpItr < 1) cmpItr = 1;
		System.out.println(inputDir+version+"cmp"+cmpItr+".txt ");
		Process prc;
		// Mode 1 of the jar takes the test set, the suspicious combinations, a cmp file and the
		// output test file; plain cmp.txt is used when the numbered one does not exist.
		if((new File(inputDir+version+"cmp"+cmpItr+".txt")).exists()){
			System.out.println("java -jar "+inputDir+"BenFaultyStm.jar 1 "+inputDir+version+input+" "+inputDir+version+"cmb"+alItr+".txt "+inputDir+version+"cmp"+cmpItr+".txt "+inputDir+version+"testcase.txt");	
			prc = Runtime.getRuntime().exec("java -jar "+inputDir+"BenFaultyStm.jar 1 "+inputDir+version+input+" "+inputDir+version+"cmb"+alItr+".txt "+inputDir+version+"cmp"+cmpItr+".txt "+inputDir+version+"testcase.txt");
		}else{
			System.out.println("java -jar "+inputDir+"BenFaultyStm.jar 1 "+inputDir+version+input+" "+inputDir+version+"cmb"+alItr+".txt "+inputDir+version+"cmp.txt "+inputDir+version+"testcase.txt");
			prc = Runtime.getRuntime().exec("java -jar "+inputDir+"BenFaultyStm.jar 1 "+inputDir+version+input+" "+inputDir+version+"cmb"+alItr+".txt "+inputDir+version+"cmp.txt "+inputDir+version+"testcase.txt");
		}
		
	    prc.waitFor();
		
	} catch (IOException e1) {
		Util.showErr("Errors encountered when running BenFaultyStm for test generation!");
		e1.printStackTrace();
	}catch (InterruptedException e) {
		Util.showErr("Errors encountered when running BenFaultyStm for test generation!");
		e.printStackTrace();
	}
	
	System.out.println("Runnig program against Core and Derived tests.............. ");

	// The backup tests run first. Their gcov directory is then renamed to gcov_backup, after any
	// older backup is removed, so the second run's directory is separate from the first.
	writeRunTests(inputDir,version,"testcase_backup.txt");
	try {
		Runtime.getRuntime().exec("rm -r "+ inputDir+version+"gcov_backup").waitFor();
		Runtime.getRuntime().exec("mv "+ inputDir+version+"gcov "+ inputDir+version+"gcov_backup").waitFor();
	} catch (IOException | InterruptedException e2) {
		e2.printStackTrace();
	}
	writeRunTests(inputDir,version,"testcase.txt");
	System.out.println("Compute Ranks.............. ");
	try {
		// Mode 2 reads the tests and the gcov directory of the second run and writes result.csv.
		Process prc = Runtime.getRuntime().exec("java -jar "+inputDir+"BenFaultyStm.jar 2 "+inputDir+version+"testcase.txt "+inputDir+version+"/gcov "+inputDir+version+"result.csv");
	    prc.waitFor();
	} catch (IOException e1) {
		Util.showErr("Errors encountered when running BenFaultyStm for generating rank!");
		e1.printStackTrace();
	} catch (InterruptedException e) {
		Util.showErr("Errors encountered when running BenFaultyStm for generating rank!");
		e.printStackTrace();
	}
}

/**
 * Runs the Core tests and the Derived tests from one file, then appends results and runs the
 * coverage script. The coverage script runs even when reading the test file failed.
 */
public static void writeRunTests(String inputDir, String version, String filename){
	ArrayList<String> tests = new ArrayList<String> (); 
	String line  = null;
	try {
		new File(inputDir+"testcase.txt").delete();
		new File(inputDir+"output.txt").delete();
		
		BufferedReader reader = new BufferedReader(new FileReader(inputDir+version+filename));
		
		currentSection = Section.undefined;
		
		while((line = reader.readLine()) != null){
			// A Core Test header starts collection and skips the line after it. A Derived Test
			// header stops collection, each line starting with "Derived #" restarts it without
			// skipping, and End stops it again.
			if (Pattern.matches("Core Test\\p{Space}*", line)) {
				currentSection = Section.testset;
				reader.readLine(); //omit line
				continue;
			}else if (Pattern.matches("Derived Test\\p{Space}*", line)) {
				currentSection = Section.undefined;
				continue;
			}else if(line.startsWith("Derived #")){
				currentSection = Section.testset;
				continue;
			}else if (Pattern.matches("End\\p{Space}*", line)) {
				currentSection = Section.undefined;
				continue;
			}
			switch(currentSection){
				case testset:
					//Collect test cases into file
					tests.add(ConvertExistingTest(line));
					break;
				default:
			}
		}
		reader.close();
		//Print test cases to file
		writeTest(tests,inputDir);
		//Run the program version against the tests
		try {
			Process prc = Runtime.getRuntime().exec("sh " + inputDir + "runVersion.sh");
		    try {
				prc.waitFor();
			} catch (InterruptedException e) {
				Util.showErr("Errors encountered when running runVersion!");
			}
		} catch (IOException e) {
			Util.showErr("Errors encountered when running runVersion!");
		}
	    //Process the output
	    writeResult(inputDir,version,filename);
	} catch (IOException ex){
		Util.showErr("Errors encountered when reading testcase file!");
	}
	//Run Coverage Script
	System.out.println("Collecting Traces.............. ");
	try {
		Process prc = Runtime.getRuntime().exec("sh " + inputDir + "runCoverage.sh");
	    try {
			prc.waitFor();
		} catch (InterruptedException e) {
			Util.showErr("Errors encountered when running runCoverage file!");
			e.printStackTrace();
		}
	} catch (IOException e) {
		Util.showErr("Errors encountered when running runCoverage file!");
		e.printStackTrace();
	}
}

/**
 * Mode 3 of the jar writes every test built from the inducing combinations to alltests.txt, and
 * these tests are then run and their results appended.
 */
public static void generateRunAllTests(String inputDir, String version, String input, String alItr){
	System.out.println("Generating All possible etsts using inducing combination.............. ");
	try {
		Process prc = Runtime.getRuntime().exec("java -jar "+inputDir+"BenFaultyStm.jar 3 "+inputDir+version+input+" "+inputDir+version+"cmb"+alItr+".txt "+inputDir+version+"alltests.txt");
	    prc.waitFor();
	} catch (IOException e1) {
		Util.showErr("Errors encountered when running BenFaultyStm for test generation!");
		e1.printStackTrace();
	}catch (InterruptedException e) {
		Util.showErr("Errors encountered when running BenFaultyStm for test generation!");
		e.printStackTrace();
	}

	System.out.println("Runnig program against all possible tests.............. ");
	ArrayList<String> tests = new ArrayList<String> (); 
	try {
		new File(inputDir+"testcase.txt").delete();
		new File(inputDir+"output.txt").delete();
		
		String line  = null;
		BufferedReader reader = new BufferedReader(new FileReader(inputDir+version+"alltests.txt"));
	
		currentSection = Section.undefined;
		
		while((line = reader.readLine()) != null){
			// The pattern matches any line that begins with "Test". Such a line only switches
			// collection on, no following line is skipped, and the header line itself is never
			// collected.
			if (Pattern.matches("Test\\p{Space}*.*", line)) {
				currentSection = Section.testset;
				continue;
			}

			switch(currentSection){
				case testset:
					//Collect test cases into file
					tests.add(ConvertExistingTest(line));
					break;
				default:
			}
		}
		reader.close();
		//Print test cases to file
		writeTest(tests,inputDir);
		//Run the program version against the tests
		try {
			Process prc = Runtime.getRuntime().exec("sh " + inputDir + "runVersion.sh");
		    try {
		        prc.waitFor();
		    } catch (InterruptedException e) {
		    	Util.showErr("Errors encountered when running runVersion!");
				}
		} catch (IOException e) {
			Util.showErr("Errors encountered when running runVersion!");
		}	   
	    //Process the output
	    writeResult(inputDir,version,"alltests.txt");
	} catch (IOException ex){
		Util.showErr("Errors encountered when reading testcase file!");
	}
}

}
