// Stand-in for the runtime's execution context: written from its callers, which only pass it through.
package aws.smithy.kotlin.runtime.client

class ExecutionContext
