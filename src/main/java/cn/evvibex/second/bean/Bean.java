/*
 * Empty class that declares no fields, methods or constructors.
 */
package cn.evvibex.second.bean;

public class Bean {

}
