/*
 * Stand-in of the bank's API server: an account's transactions and statements.
 */
package bankserver;

class TransactionEndpoints {
    static void register(BankServer server) {
    }
}
