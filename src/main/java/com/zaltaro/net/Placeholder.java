/*
 * An empty package-private class that declares no members.
 */
package com.zaltaro.net;

final class Placeholder
{
}
