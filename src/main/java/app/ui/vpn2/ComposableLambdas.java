/*
 * Six shared composable lambdas, built once when the class loads. Each wraps a ButtonContent of a
 * different kind, 8 through 13, under its own fixed key. Because they are static, every
 * composition that uses one gets the same instance.
 */
package app.ui.vpn2;

import androidx.compose.runtime.internal.ComposableLambda;

import app.ui.vpn.ButtonContent;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {
	/**
	 * Used by ActionContent kind 0 as the label of its TextButton.
	 */
	public static final ComposableLambdaImpl lambda8;
	public static final ComposableLambdaImpl lambda9;
	public static final ComposableLambdaImpl lambda10;
	public static final ComposableLambdaImpl lambda11;
	public static final ComposableLambdaImpl lambda12;
	public static final ComposableLambdaImpl lambda13;

	static {
		ButtonContent buttonContent8 = new ButtonContent(8);
		// Each lambda gets a distinct key. The false argument creates it untracked.
		lambda8 = new ComposableLambdaImpl(-880359098, false, buttonContent8);
		ButtonContent buttonContent9 = new ButtonContent(9);
		lambda9 = new ComposableLambdaImpl(1226627698, false, buttonContent9);
		ButtonContent buttonContent10 = new ButtonContent(10);
		lambda10 = new ComposableLambdaImpl(364752997, false, buttonContent10);
		ButtonContent buttonContent11 = new ButtonContent(11);
		lambda11 = new ComposableLambdaImpl(1867414848, false, buttonContent11);
		ButtonContent buttonContent12 = new ButtonContent(12);
		lambda12 = new ComposableLambdaImpl(-865148644, false, buttonContent12);
		ButtonContent buttonContent13 = new ButtonContent(13);
		lambda13 = new ComposableLambdaImpl(-1161269331, false, buttonContent13);
	}
}
