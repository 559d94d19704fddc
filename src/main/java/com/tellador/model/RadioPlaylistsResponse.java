/*
 * Gson reads a flat JSON object of string keys and integer values into this map.
 */
package com.tellador.model;

import java.util.HashMap;

public class RadioPlaylistsResponse extends HashMap<String, Integer> {
}
