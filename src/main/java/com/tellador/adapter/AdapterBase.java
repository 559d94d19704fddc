/*
 * An empty abstract class that declares no members of its own.
 */
package com.tellador.adapter;

public abstract class AdapterBase {

}
