/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.briviza.mobile.weiquan.emall.fragment;

class UnusedPlaceholderFragment
{
}
