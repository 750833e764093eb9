/*
 * Contract for checking an InputModel and returning the outcome as a ParserResult.
 */
package de.welvelia.turin.algorithms;

import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.ParserResult;

public interface IParser {
	public ParserResult parse(InputModel inputModel);
}
