/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.melmeria;

public final class BaseApp_ComponentTreeDeps {

}
