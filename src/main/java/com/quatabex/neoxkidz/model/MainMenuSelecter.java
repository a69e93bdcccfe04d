package com.quatabex.neoxkidz.model;

import java.util.List;

/**
 * The menu document: the kidz menu rows and the baby menu rows.
 */
public class MainMenuSelecter {

	private List<MainMenuItem> kidzMenu;
	private List<MainMenuItem> babyMenu;

	public List<MainMenuItem> getKidzMenu() {
		return kidzMenu;
	}

	public List<MainMenuItem> getBabyMenu() {
		return babyMenu;
	}
}
