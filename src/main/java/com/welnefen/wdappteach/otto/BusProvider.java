/*
 * Gives the whole app one Otto Bus, created when the class loads.
 */
package com.welnefen.wdappteach.otto;

import com.squareup.otto.Bus;

public class BusProvider {

	private static Bus bus = new Bus();

	public static Bus getInstance() {
		return bus;
	}

	private BusProvider() {
	}
}
