package com.tnkfactory.ad;

/**
 * Image bytes of the ad wall's boxes, list backgrounds and coin, read by
 * Resources.getResourceBytes.
 */
class AdWallResources {
	byte blueBox[] = {
	};
	byte greenBox[] = {
	};
	byte grayBox[] = {
	};
	byte orangeBox[] = {
	};
	byte listHeader[] = {
	};
	byte listItemN[] = {
	};
	byte listItemP[] = {
	};
	byte coinIcon[] = {
	};
}
