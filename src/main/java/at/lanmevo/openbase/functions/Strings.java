/*
 * Static helpers for joining, splitting, trimming and replacing text and for number parsing, all
 * working on plain String values. Most accept null input and return a neutral value ("" or null or
 * false) instead of throwing.
 */
package at.lanmevo.openbase.functions;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** 
*
* String helper operations
*/
public class Strings {

/**
 * Writes the delimiter before every element, then drops the first one with substring; ["a","b"]
 * with "," builds ",a,b" and returns "a,b".
 */
public static String join(Collection<String> s, String delimiter) {
	if(s == null) return "";
	if(delimiter == null) delimiter = "";
	StringBuilder b = new StringBuilder();
	for (String string : s) {
		b.append(delimiter).append(string);
	}
	// An empty collection leaves the builder empty, so one delimiter is added to let the substring
	// below return "" instead of throwing.
	if (b.length() == 0) { b.append(delimiter); }
	return b.toString().substring(delimiter.length());
}
/**
 * Splits at every occurrence, keeping empty pieces. "a,,b" gives ["a","","b"], and a trailing
 * delimiter yields a final "". An empty delimiter leaves the text whole. The result always has at
 * least one element.
 */
public static String [] split(String haystack, String Delimeter) {
	List<String> teile = new ArrayList<String>();
	// Each pass keeps the text up to the first occurrence, then drops that piece and the
	// delimiter.
	while(Delimeter.length() > 0 && haystack.indexOf(Delimeter) > -1) {
		String neu = haystack.substring(0, haystack.indexOf(Delimeter));
		teile.add(neu);
		haystack = haystack.substring(neu.length()+ Delimeter.length());
	}
	teile.add(haystack);
	return teile.toArray(new String[0]);
}

/**
 * Keeps the text before the first occurrence; "a=b=c" with "=" gives "a", and an absent delimiter
 * returns the text unchanged.
 */
public static String cutBevore(String text, String Delimeter) {
	int pos = text.indexOf(Delimeter);
	if (pos != -1) text = text.substring(0, pos);
	return text;
}

/**
 * Keeps the text after the first occurrence; "a=b=c" with "=" gives "b=c", while an empty
 * delimiter returns the whole text.
 */
public static String cutAfter(String text, String Delimeter) {
  	int pos = text.indexOf(Delimeter);
	if (pos != -1) text = text.substring(pos + Delimeter.length());
	return text;
}

/**
 * Copies each char unless it appears in removechars, so calling with no chars returns an unchanged
 * copy.
 */
public static String removechars(String value, char ...removechars) {
	if(value == null) return null;
	StringBuilder out = new StringBuilder();	for(char c : value.toCharArray()) {
		boolean doAdd = true;
		for(char remove : removechars)
			if(remove == c) {doAdd = false;; break;}
		if(doAdd) out.append(c);
	}
	return out.toString();
}

/** Returns "", if object is null */
public static String NotNull(Object o) {return (o == null)? "" : o.toString();}

/** Returns true if string is null, empty, or contains only spaces
 * @param doNotLookAt parts that are ignored as well
 * */
public static boolean isEmpty(String value, String ...doNotLookAt) {
	if(value == null) return true;
	// Spaces go first, so an ignored part that contains a space can never match; trim then catches
	// tabs and other leading or trailing whitespace.
	value = value.replace(" ","");
	for(String remove : doNotLookAt)
		value = value.replace(remove, "");
	return value.trim().length() == 0;
}

/**
 * Returns whether the string can be parsed as number
 */
public static boolean isNumeric(String value) {
	if(value == null) return false;
	if(value.startsWith("+")) value = value.substring(1);
	NumberFormat nf = NumberFormat.getNumberInstance();
	ParsePosition pos = new ParsePosition(0);
	return nf.parse(value, pos) != null && pos.getIndex() == value.length();
}

/**
 * Returns the string as number
 */
public static Number toNumber(String value) {
	if(value == null) return null;
	if(value.startsWith("+")) value = value.substring(1);
	NumberFormat nf = NumberFormat.getNumberInstance();
	ParsePosition pos = new ParsePosition(0);
	Number n = nf.parse(value, pos);
	// An empty string parses to null with index 0 equal to length 0, so null is returned.
	return pos.getIndex() == value.length() ? n : null;
}


/**
 * Slides a window of from.length() chars, flushing its oldest char when it grows past that length
 * and emitting to on a match. Matches never overlap: replace("aaa","aa","b") gives "ba". An empty
 * from inserts to after each char: "ab" becomes "a-b-".
 */
public static String replace(String string, String from, String to) {
	if(string == null) return null;
	if(from == null || to == null) return string;
    StringBuilder sb = new StringBuilder(string.length());
    int fl = from.length();
    String test = "";
    for (int i = 0; i < string.length(); i++) {
        test += string.charAt(i);
        if(test.length() > fl) {
        	sb.append(test.charAt(0));
            test = test.substring(1);
        }
        if(test.equals(from)) {
        	sb.append(to);
        	test = "";
        }
    }
    sb.append(test);
    return sb.toString();
}
/** Replaces String, without case */
public static String replaceNoCase(String string, String from, String to) {
	if(string == null) return null;
	if(from == null || to == null) return string;
    StringBuilder sb = new StringBuilder(string.length());
    int fl = from.length();
    String test = "";
    for (int i = 0; i < string.length(); i++) {
        test += string.charAt(i);
        if(test.length() > fl) {
        	sb.append(test.charAt(0));
            test = test.substring(1);
        }
        // Matches ignore case, but the replacement text is inserted exactly as given.
        if(test.equalsIgnoreCase(from)) {
        	sb.append(to);
        	test = "";
        }
    }
    sb.append(test);
    return sb.toString();
}

}
