package de.welvelia.turin.algorithms;

import de.welvelia.turin.model.TM;
import de.welvelia.turin.model.TMConfiguration;
import de.welvelia.turin.model.TMSegment;
import de.welvelia.turin.model.TMTape;

public class Simulator implements ISimulator 
{
	/**
	 * Writes each tape's symbol before moving its head, then sets the new state. Transition fields
	 * are the state, then numberOfTapes symbols, then numberOfTapes moves.
	 */
	public TMConfiguration nextStep(TMConfiguration conf) 
	{
		// String separieren nach Zustand, Symbolen und Bewegungen
		String[] transitionSplit = getTransition(conf).split(",");

		//ersetzte Inhalte der Bänder mit dem in der Configuration entsprechend

		int numberOfTapes = conf.getTm().getNumberOfTapes();


		for (int t = 0; t <= numberOfTapes-1; t++)
		{
			conf.getTmTapes().get(t).getCurrentSegment().setSymbol(transitionSplit[1+t]);
			
			//Wenn R und es gibt rechten Nachbar:
			if (transitionSplit[1+numberOfTapes+t].equals("R")  && conf.getTmTapes().get(t).getCurrentSegment().hasRightNeighbour())
			{
				conf.getTmTapes().get(t).setCurrentSegment(conf.getTmTapes().get(t).getCurrentSegment().getRightNeighbour());	
			}
			//Wenn R und es gibt keinen rechten Nachbarn:
			else if (transitionSplit[1+numberOfTapes+t].equals("R")  && !conf.getTmTapes().get(t).getCurrentSegment().hasRightNeighbour())
			{
				// Off the right end, a new blank segment is appended and linked back.
				conf.getTmTapes().get(t).setCurrentSegment(new TMSegment(conf.getTmTapes().get(t).getCurrentSegment(), TConstants.emptySymbol.toString()));
				conf.getTmTapes().get(t).getCurrentSegment().getLeftNeighbour().setRightNeighbour(conf.getTmTapes().get(t).getCurrentSegment());
			}
			//Wenn L und es gibt linken Nachbar:
			else if (transitionSplit[1+numberOfTapes+t].equals("L") && conf.getTmTapes().get(t).getCurrentSegment().hasLeftNeighbour())
			{
				conf.getTmTapes().get(t).setCurrentSegment(conf.getTmTapes().get(t).getCurrentSegment().getLeftNeighbour());
			}
			//Wenn L und es gibt keinen linken Nachbar:
			else if (transitionSplit[1+numberOfTapes+t].equals("L") && !conf.getTmTapes().get(t).getCurrentSegment().hasLeftNeighbour())
			{
				// Off the left end, a blank segment is prepended and the tape is flagged via
				// setLeftEndChangend.
				conf.getTmTapes().get(t).setCurrentSegment(new TMSegment(TConstants.emptySymbol.toString(), conf.getTmTapes().get(t).getCurrentSegment()));
				conf.getTmTapes().get(t).getCurrentSegment().getRightNeighbour().setLeftNeighbour(conf.getTmTapes().get(t).getCurrentSegment());
				conf.getTmTapes().get(t).setLeftEndChangend(true);
			}	
		}			
	
		//verändere evtl. aktuellen Zustand
		conf.setCurrentState(transitionSplit[0]);


		//Gib aktuelle Konfiguration zurück
		return conf;
	}

	/**
	 * Runs tm from its start state with input on the first tape until it reaches its end state and
	 * returns the result read from the first tape.
	 */
	public String runTM(TM tm, String input)
	{
		TMConfiguration conf = new TMConfiguration(tm.getZ0(), tm, input);
		while (!conf.getCurrentState().equals(tm.getZ1()))
		{
			nextStep(conf);
		}
		return conf.getTmTapes().get(0).getResult();
	}
	
    /**
     * Sucht die Transition zum aktuellen Zustand und den gelesenen Symbolen.
     * Ohne Treffer: Endzustand, Leersymbol auf alle Bänder schreiben, keine Bewegung.
     */
    public String getTransition(TMConfiguration conf)
    {   
    	// The key has the format the parser stores, e.g. z0,1 for one tape.
    	String search = conf.getCurrentState();
        String symbols = "";
        String motions = "";

        for (int t = 0; t <= conf.getTm().getNumberOfTapes()-1;t++)
        {
        	search += ","+conf.getTmTapes().get(t).getCurrentSegment().getSymbol();
        	symbols += ","+TConstants.emptySymbol;
        	motions += ",0";
        }
        // The fallback goes to z1, the end state, writing blanks without moving, e.g. z1,_,_,0,0
        // for two tapes.
        String defaultRightTransitionPart = TConstants.endState+symbols+motions;
        if (conf.getTm().getTransitions().get(search)!=null)
        {
        	return conf.getTm().getTransitions().get(search);
        }
        else
        {
        	return defaultRightTransitionPart;
        }              
    }  
}
