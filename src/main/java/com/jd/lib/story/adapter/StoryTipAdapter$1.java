/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.jd.lib.story.adapter;

class StoryTipAdapter$1 {}
