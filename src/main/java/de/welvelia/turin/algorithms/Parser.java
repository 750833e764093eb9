package de.welvelia.turin.algorithms;

import de.welvelia.turin.model.ErrorType;
import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.ParseError;
import de.welvelia.turin.model.ParserResult;
import de.welvelia.turin.model.TM;
import de.welvelia.turin.model.TMConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Keeps the sets of the latest parse in fields. parse always resets them first, so repeated calls
 * don't mix results.
 */
public class Parser implements IParser
{
	private int numberOfTapes;

	private String tapeInput;
	private Set<String> states = new HashSet<String>();
	private Set<Character> gamma = new HashSet<Character>(); //Alphabet
	private Set<Character> sigma = new HashSet <Character>();//Input-Alphabet
	private HashSet<ParseError> errorSet = new HashSet<ParseError>();
	private HashMap<String, String> transitions = new HashMap<String, String>();

	public ParserResult parse(InputModel inputModel)
	{
		// This must run first. It clears the previous parse and sets numberOfTapes, which the line
		// pattern and makeGammaAndQ read.
		parserReset(inputModel.getNumberOfTapes()); // Parserinformationen zurücksetzen
		this.errorSet.addAll(checkSigma(inputModel
				.getSigma()));
		this.errorSet.addAll(checkCode(inputModel
				.getEditorText()));
		// Runs after checkSigma because each tape symbol is checked against the sigma filled
		// there.
		this.errorSet.addAll(checkTapeInput(inputModel
				.getTapeInput()));
		// Needs the transitions stored by checkCode to collect their states and symbols.
		makeGammaAndQ(); //Gamma und Q auffüllen
		// The machine and configuration are built even with errors, so callers must check the
		// flag.
		TM tm = new TM(this.transitions, TConstants.startState, TConstants.endState, this.sigma, this.gamma, this.numberOfTapes, this.states);
		if (this.errorSet.isEmpty())
		{
			return new ParserResult(true, new TMConfiguration(
					TConstants.startState, tm, this.tapeInput), this.errorSet);
		}
		return new ParserResult(false, new TMConfiguration(TConstants.startState, tm, this.tapeInput), this.errorSet);
	}

	public void parserReset(int numberOfTapes)
	{
		this.states.clear(); //Informationen zurücksetzen
		this.gamma.clear();
		this.sigma.clear();
		this.errorSet.clear();
		this.tapeInput = "";
		this.numberOfTapes = numberOfTapes;
		this.gamma.add(TConstants.emptySymbol); //leer- und trennsymbol zu gamma hinzufügen
		this.gamma.add(TConstants.splitSymbol);
		this.states.add(TConstants.startState); //Anfangs- und Endzustand zu Q hinzufügen
		this.states.add(TConstants.endState);
		this.transitions.clear();

	}
	
	/*
	 * Prüfung der Programmierung in Editor
	 * Aufruf der checkLine Funktion für jede eingetragene Zeile im Editor
	 */
	public Set<ParseError> checkCode(String codeToCheck)
	{

		int lineNumber = 0;
		codeToCheck = codeToCheck+"\n";
		Set<ParseError> errorSet = new HashSet<ParseError>();
		// Line numbers start at 1 and count blank and comment-only lines too.
		for (String line : codeToCheck.split("\n"))
		{
			line = line.trim();
			lineNumber++;
			if (!checkLine(line))
			errorSet.add(new ParseError(ErrorType.EditorLineError, "Fehler im Programm in Zeile "
					, lineNumber));
		}
		return errorSet;
	}	
	
	/*
	 * Prüft Umformungsregel in Editor
	 * Beispiel: (z0,0,1)->(z0,0,1,R,L,R)
	 * Ergebnis muss (z0,0,1)->(z0,0,1,R,L,R) lauten
	 */
	public boolean checkLine(String line)
	{
		// A source state is z plus digits, but never exactly z1, so no rule can leave the end
		// state. Each side needs exactly numberOfTapes one-character symbols (a word character or
		// *). The right side also needs numberOfTapes moves R, L or 0. Example for two tapes:
		// (z0,a,_)->(z3,b,*,R,0).
		String patternLeft = "\\s*\\(\\s*[z]([023456789]+|([0-9][0-9]+))" // (z
				+ "\\s*(,\\s*(\\w|\\*)\\s*){" // ,S
				+ numberOfTapes
				+ "}"
				+ "\\s*\\)\\s*";
		String patternRight = "\\s*\\(\\s*[z][0-9]+" // (z
				+ "\\s*(,\\s*(\\w|\\*)\\s*){" // ,S
				+ numberOfTapes
				+ "}"
				+ "\\s*(,\\s*[RL0]\\s*){" // ,D (D='R','L', or '0')
				+ numberOfTapes 
				+ "}"
				+ "\\s*\\)\\s*";
		String pattern = patternLeft +"->" +patternRight;
		
		/* Kommentare werden geloescht, nachdem sie herausgewonnen wurden*/
		int transitionEnd = line.indexOf("//");
		if (transitionEnd > -1)
		{
			line = line.substring(0, transitionEnd);
		}

		if (!line.isEmpty())
		{
			
			if (Pattern.matches(pattern, line))
			{
				line = line.replaceAll("\\s",""); //Um Whitespaces zu entfernen
				// Example: (z0,1)->(z1,4,L) becomes key z0,1 and value z1,4,L, the format
				// getTransition looks up. A repeated left side overwrites the earlier rule without
				// an error.
				String[] transition = line.replaceAll("\\(", "").replaceAll("\\)", "").split("->"); //Parsen und Einspeichern der Transition
				this.transitions.put(transition[0], transition[1]);
				return true;
			} 
			else
			{
				return false;
			}
		} 
		return true;
	}

	/*
	 * Befuellen des Eingabealphabets Sigma
	 * Beispiel: Eingabe(Zeichen,Zeichen,Zeichen)
	 * Wenn die Eingabe leer ist oder Nicht-Zeichen enthaelt: Fehler, Eingabe ist ungültig.
	 * Symbole, die Fehler hervorrufen, werden ignoriert und nicht gespeichert.
	 * Gibt zuruck:Menge an Parserfehlern 
	 */
	public Set<ParseError> checkSigma(String sigmaToCheck) 
	{
		Set<ParseError> errorSet = new HashSet<ParseError>();
		
				//Spezialfall: alle Symbole in einem String
				if (sigmaToCheck.length() > 0)
				{
					sigmaToCheck = sigmaToCheck.replaceAll("\\s",""); //Entferne Whitespaces zur vereinfachten Verarbeitung
					String[] sigmaToCheckSplited  = sigmaToCheck.split(","); //Trennzeichen ist das Komma
					for(String s : sigmaToCheckSplited)
					{
						if (s.length() > 0)
						{
							// Needed because _ matches \w and would otherwise pass as a normal
							// symbol.
							if(s.equals(TConstants.emptySymbol.toString()))
								errorSet.add(new ParseError(
										ErrorType.ErrorSigma,
										"Das Eingabealphabet darf nicht das Leersymbol enthalten."));
							else if(s.equals(TConstants.splitSymbol.toString()))
								errorSet.add(new ParseError(
										ErrorType.ErrorSigma,
										"Das Eingabealphabet darf nicht das Trennsymbol enthalten."));
							else if(s.length() == 1 && !s.replaceAll("\\w","").isEmpty())
							{
								errorSet.add(new ParseError(ErrorType.ErrorSigma, "Das Symbol '"+s+"' ist f\u00fcr das Eingabealphabet nicht zul\u00e4ssig."));
								s = "";	
							}
							if (s.length() == 1 )
							{
								//Entferne jegliche Symbole, die nicht erlaubt sind, raus
								if(!(s.equals(TConstants.emptySymbol.toString())) && !(s.equals(TConstants.splitSymbol.toString())) )
									sigma.add(s.charAt(0));
							}
							else if (s.length() > 1)
							{
								errorSet.add(new ParseError(
										ErrorType.ErrorSigma,
										"Das Eingabealphabet darf nur Symbole enthalten und keine Zeichenketten."));
							}
						}
					}
				}		
		
		//Wenn das Alphabet leer ist, dann Parsingfehler
		if (sigma.size() <= 0)
			errorSet.add(new ParseError(ErrorType.ErrorSigma,
					"Das Eingabealphabet darf nicht leer sein."));

		return errorSet;
	}
	
	/*
	 * Prüft, ob der getippte Inputstring gültig ist
	 * d.h. Der Inputstring darf nur Symbole enthalten, die im Alphabet Sigma enthalten sind.
	 * Noch wichtiger, in dieser Funktion wird tapeInput erzeugt (Wörter durch das Trennsymbol getrennt).
	 */
	public Set<ParseError> checkTapeInput(List<String> tapeInputToCheck)
	{
		Set<ParseError> errorSet = new HashSet<ParseError>();
			
		int lineNumber = 0;
		boolean firstrun = true;	
		
		//iteriere durch jede Wort
		for (String s : tapeInputToCheck)
		{		
			// Words are joined with the split symbol. An empty word still adds its separator, e.g.
			// a, empty, b gives a**b.
			if (!firstrun) tapeInput+= TConstants.splitSymbol;
			if (!s.equals(""))
			{
				//iteriere durch jedes Zeichen im Wort
				for (Character c : s.toCharArray())
				{
					//Buchstabe des Wortes kommt im Alphabet nicht vor
					if (!sigma.contains(c)) 
					{
						// Words are numbered from 0 (x0, x1, ...), unlike editor lines. A letter
						// repeated in one word is reported once.
						ParseError error = new ParseError(
								ErrorType.InputError,
								"Das Symbol '" + c.toString() + "' in x"+(lineNumber)+" ist kein Element des Eingabealphabetes.", lineNumber);
						//Fehler nur hinzufügen, falls noch nicht enthalten
						if (!isInErrorSet(error, errorSet))
							errorSet.add(error); 
					}
					
				}
				
			}
			tapeInput+=s;
			lineNumber ++;
			firstrun = false;
		}
		return errorSet;
	}
	
	/*
	 * returns: true
	 * falls ein Fehler mit der Zeilennummer und Text bereits enthalten ist
	 */
	public boolean isInErrorSet(
			ParseError error, 
			Set<ParseError> errorSet)
	{
		boolean isInErrorSet = false;
		for (ParseError e : errorSet)
		{
			// Matches on message and line number instead of relying on ParseError equality.
			if (e.getMessage().equals(error.getMessage()) && e.getLineNumber() == error.getLineNumber())
				isInErrorSet = true;
		}
		return isInErrorSet;
	}
	
	//Gamma initialisieren, gammaliste auffüllen
	public void makeGammaAndQ()
	{
		gamma.addAll(this.sigma);
		Set<String> transitionsParts = new HashSet<String>();
		transitionsParts.addAll(transitions.keySet());
		transitionsParts.addAll(transitions.values());
		
		for(String t : transitionsParts)
		{
			// Only index 0 (the state) and indexes 1..numberOfTapes (the symbols) are read, so
			// moves never enter gamma. For example, z1,4,L adds state z1 and symbol 4. Entries
			// passed the line pattern, so these fields exist.
			String[] parts = t.split(",");

			if (!states.contains(parts[0]))
			{
				states.add(parts[0]);
			}
			for (int i = 1; i <= numberOfTapes; i++) 
			{
				if (!gamma.contains(parts[i].charAt(0)))
				{
					gamma.add(parts[i].charAt(0));
				}
				
			}
		}
		
		
	}
	
}
