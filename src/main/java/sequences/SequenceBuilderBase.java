/*
 * Empty package-private abstract class that declares no members or state.
 */
package sequences;

abstract class SequenceBuilderBase {
}
