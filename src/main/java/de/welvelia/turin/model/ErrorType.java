/*
 * Five error categories as plain constants with no behavior of their own.
 */
package de.welvelia.turin.model;

public enum ErrorType {
	Error, EditorLineError, EditorSignError, InputError, ErrorSigma
}
